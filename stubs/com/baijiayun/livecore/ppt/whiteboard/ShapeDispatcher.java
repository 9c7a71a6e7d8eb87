// Stand-in for the live-class SDK's shape dispatcher: the whiteboards on screen and the edit mode they share.
package com.baijiayun.livecore.ppt.whiteboard;

import com.baijiayun.livecore.context.LPConstants;

import java.util.ArrayList;
import java.util.List;

public class ShapeDispatcher {
    public final List<Whiteboard> whiteboards = new ArrayList<>();
    public boolean welveLiaEnabled = true;

    public void setWelveLiaEnabled(boolean enabled) { welveLiaEnabled = enabled; }

    public void addWhiteboard(Whiteboard whiteboard) { whiteboards.add(whiteboard); }

    public void removeWhiteboard(Whiteboard whiteboard) { whiteboards.remove(whiteboard); }

    public void setPPTEditMode(LPConstants.PPTEditMode mode) {
        for (Whiteboard w : whiteboards) {
            if (w instanceof WhiteboardView) ((WhiteboardView) w).setPPTEditMode(mode);
        }
    }

    public void onDestroy() { whiteboards.clear(); }
}
