// Stands in for the live-class SDK's LPDocumentModel (com.baijiayun.livecore): a class document and its page ids.
package com.baijiayun.livecore.models;

import com.google.gson.annotations.SerializedName;

public class LPDocumentModel {
    public String id;
    @SerializedName("page_info")
    public PageInfoModel pageInfoModel;

    public static class PageInfoModel {
        @SerializedName("page_ids")
        public int[] pageIds;
    }
}
