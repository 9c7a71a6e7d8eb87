// Stand-in for the live-class SDK's room message: a whiteboard page added or deleted.
package com.baijiayun.livecore.models.roomresponse;

public class LPRoomDocPageModel {
    public String docId;
    public int pageId;
}
