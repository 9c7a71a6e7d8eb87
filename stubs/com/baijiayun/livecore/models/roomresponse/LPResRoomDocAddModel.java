// Stands in for the live-class SDK's LPResRoomDocAddModel (com.baijiayun.livecore): a document added to the room.
package com.baijiayun.livecore.models.roomresponse;

import com.baijiayun.livecore.models.LPDocumentModel;

public class LPResRoomDocAddModel {
    public LPDocumentModel doc;
}
