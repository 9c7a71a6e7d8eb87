// Stand-in for the live-class SDK's room message: a document added.
package com.baijiayun.livecore.models.roomresponse;

import com.baijiayun.livecore.models.LPDocumentModel;

public class LPResRoomDocAddModel {
    public LPDocumentModel doc;
}
