// Stand-in for the live-class SDK's room message (ShapeMultiple).
package com.baijiayun.livecore.models.roomresponse;

public class LPResRoomShapeMultipleModel {
}
