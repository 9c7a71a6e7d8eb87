// Stand-in for the RTC engine's bjyMediaPlayer (com.baijiayun.bjyrtcengine.iPlayer): a pulled stream's player and its video size.
package com.baijiayun.bjyrtcengine.iPlayer;

public class bjyMediaPlayer {
    public int videoWidth, videoHeight;

    public int getVideoWidth() { return videoWidth; }
    public int getVideoHeight() { return videoHeight; }
}
