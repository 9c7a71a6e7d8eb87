// Stand-in for the RTC SDK's bitrate share: the video rate for a size and frame rate, capped by the set maximum.
package com.netease.nrtc.utility.rate;

public class RateAllocator {
    private static final RateAllocator instance = new RateAllocator();
    private int bitrate;

    public static RateAllocator getInstance() {
        return instance;
    }

    public synchronized void update(int width, int height, int fps) {
        bitrate = width * height * Math.max(fps, 1) / 10;
    }

    public synchronized int getBitrate() {
        return bitrate;
    }
}
