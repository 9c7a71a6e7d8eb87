// Stand-in for the live-class SDK's room message: a document deleted.
package com.baijiayun.livecore.models.roomresponse;

public class LPResRoomDocDelModel {
    public String docId;
}
