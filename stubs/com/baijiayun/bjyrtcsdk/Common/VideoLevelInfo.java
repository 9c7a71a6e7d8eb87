// Stand-in for the RTC SDK's VideoLevelInfo (com.baijiayun.bjyrtcsdk.Common): one video level's start bitrate.
package com.baijiayun.bjyrtcsdk.Common;

public class VideoLevelInfo {
    public int startBitrate;

    public VideoLevelInfo(int startBitrate) {
        this.startBitrate = startBitrate;
    }
}
