// Stand-in for the live-class SDK's room message (LinkTypeChange).
package com.baijiayun.livecore.models.roomresponse;

public class LPResRoomLinkTypeChangeModel {
}
