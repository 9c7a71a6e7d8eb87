// Stand-in for the live-class SDK's small blackboard: its page layers and callback.
package com.baijiayun.livecore.ppt.smallblackboard;

import com.baijiayun.livecore.ppt.whiteboard.Whiteboard;

import java.util.ArrayList;
import java.util.List;

public class SmallBlackboardView {
    public List<Whiteboard> layerList = new ArrayList<>();
    public IWhiteboardViewCallback whiteboardViewCallback;
}
