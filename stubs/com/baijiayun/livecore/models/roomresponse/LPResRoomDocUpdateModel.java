// Stand-in for the live-class SDK's room message: a document's place (page, step, scroll) changed.
package com.baijiayun.livecore.models.roomresponse;

import com.baijiayun.livecore.models.LPDocumentModel;

public class LPResRoomDocUpdateModel {
    public String docId;
    public LPDocumentModel.LPDocExtraModel docUpdateExtraModel;
}
