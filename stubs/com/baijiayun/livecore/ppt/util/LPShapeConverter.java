// Stand-in for the live-class SDK's shape converter: builds the laser shape, the one shape this build draws.
package com.baijiayun.livecore.ppt.util;

import com.baijiayun.livecore.models.LPShapeModel;
import com.baijiayun.livecore.ppt.whiteboard.shape.LaserShape;

public class LPShapeConverter {
    public static Object getShapeFromModel(LPShapeModel model, int width, int height, int offsetX, int offsetY) {
        return new LaserShape(model, width, height);
    }
}
