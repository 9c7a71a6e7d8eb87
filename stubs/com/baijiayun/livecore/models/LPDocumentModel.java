// Stand-in for the live-class SDK's room document: its pages, as a list or as numbered images.
package com.baijiayun.livecore.models;

import java.util.Map;

public class LPDocumentModel {
    public String id;
    public String name;
    public String number;
    public String pptUrl;
    public String ext;
    public LPDocExtraModel extraModel;
    public Map<String, Object> remarkInfo;
    public LPDocPageModel[] pageList;
    public LPDocPageInfoModel pageInfoModel;

    public static class LPDocExtraModel {
        public int page;
        public int step;
        public int scrollTop;
    }

    public static class LPDocPageModel {
        public int width;
        public int height;
        public String url;
    }

    public static class LPDocPageInfoModel {
        public boolean isDoc;
        public int totalPages;
        public int width;
        public int height;
        public String urlPrefix;
        public String url;
        public int[] pageIds;
    }
}
