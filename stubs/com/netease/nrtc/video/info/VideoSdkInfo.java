// Stand-in for the RTC SDK's video module version.
package com.netease.nrtc.video.info;

public class VideoSdkInfo {
    public static int getVersion() {
        return 430;
    }
}
