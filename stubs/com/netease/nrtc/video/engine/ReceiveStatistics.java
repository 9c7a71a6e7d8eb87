// Stand-in for the RTC SDK's receive statistics of a channel.
package com.netease.nrtc.video.engine;

public class ReceiveStatistics {
    public final long bytes;

    public ReceiveStatistics(long bytes) {
        this.bytes = bytes;
    }
}
