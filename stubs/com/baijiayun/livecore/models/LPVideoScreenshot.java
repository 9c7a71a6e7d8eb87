// Stand-in for the live-class SDK's screenshot record: whose video and where the picture is.
package com.baijiayun.livecore.models;

public class LPVideoScreenshot {
    public String userId;
    public String path;

    public void setUserId(String userId) { this.userId = userId; }

    public void setPath(String path) { this.path = path; }
}
