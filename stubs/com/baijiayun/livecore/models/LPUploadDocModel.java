// Stand-in for the live-class SDK's answer to a document upload.
package com.baijiayun.livecore.models;

public class LPUploadDocModel {
    public long fileId;
    public String url;
    public String fext;
    public String name;
    public int width;
    public int height;
}
