// Stand-in for the live-class SDK's room message: the page shown changed.
package com.baijiayun.livecore.models.roomresponse;

public class LPResRoomPageChangeModel {
    public String docId;
    public int pageId;
    public int page;
}
