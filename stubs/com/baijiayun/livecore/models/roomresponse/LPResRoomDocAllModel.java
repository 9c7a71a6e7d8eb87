// Stands in for the live-class SDK's LPResRoomDocAllModel (com.baijiayun.livecore): all documents and the shown page.
package com.baijiayun.livecore.models.roomresponse;

import com.baijiayun.livecore.models.LPDocumentModel;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class LPResRoomDocAllModel {
    @SerializedName("doc_list")
    public List<LPDocumentModel> docList = new ArrayList<>();
    public int page;
    @SerializedName("doc_id")
    public String docId;
    @SerializedName("page_id")
    public int pageId;
}
