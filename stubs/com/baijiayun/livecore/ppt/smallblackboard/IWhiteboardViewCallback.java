// Stand-in for the live-class SDK's small-blackboard callback.
package com.baijiayun.livecore.ppt.smallblackboard;

import com.baijiayun.livecore.ppt.whiteboard.Whiteboard;

public interface IWhiteboardViewCallback {
    void onPageChange(int position, Whiteboard layer);
}
