// Stand-in for the live-class SDK's laser shape: where it is and whether it is shown.
package com.baijiayun.livecore.ppt.whiteboard.shape;

import com.baijiayun.livecore.models.LPShapeModel;

public class LaserShape {
    public final LPShapeModel model;
    public final int width;
    public final int height;
    public boolean valid;

    public LaserShape(LPShapeModel model, int width, int height) {
        this.model = model;
        this.width = width;
        this.height = height;
    }

    public void setValid(boolean valid) { this.valid = valid; }
}
