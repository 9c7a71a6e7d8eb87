// Stand-in for the live-class SDK's room message (ShapeDel).
package com.baijiayun.livecore.models.roomresponse;

public class LPResRoomShapeDelModel {
}
