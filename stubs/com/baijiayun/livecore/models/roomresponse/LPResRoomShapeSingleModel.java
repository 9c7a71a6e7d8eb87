// Stand-in for the live-class SDK's room message: one whiteboard shape.
package com.baijiayun.livecore.models.roomresponse;

import com.baijiayun.livecore.models.LPShapeModel;

public class LPResRoomShapeSingleModel {
    public LPShapeModel shape;
}
