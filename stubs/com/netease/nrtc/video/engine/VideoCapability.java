// Stand-in for the RTC SDK's video size and rate.
package com.netease.nrtc.video.engine;

public class VideoCapability {
    public final int width;
    public final int height;
    public final int fps;

    public VideoCapability(int width, int height, int fps) {
        this.width = width;
        this.height = height;
        this.fps = fps;
    }
}
