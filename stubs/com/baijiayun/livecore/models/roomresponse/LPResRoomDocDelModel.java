// Stands in for the live-class SDK's LPResRoomDocDelModel (com.baijiayun.livecore): a document removed from the room.
package com.baijiayun.livecore.models.roomresponse;

import com.google.gson.annotations.SerializedName;

public class LPResRoomDocDelModel {
    @SerializedName("doc_id")
    public String docId;
}
