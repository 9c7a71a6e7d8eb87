// Stand-in for the live-class SDK's RTC stream state: status, flags and the requests waiting for a state change.
package com.baijiayun.livecore.wrapper.model;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

public class LPRTCStreamModel {
    /**
     * A model made for a play request before its publish waits like a subscribe in flight: later
     * plays and a close queue up until the publish arrives.
     */
    public LPRTCDownStreamStatus status = LPRTCDownStreamStatus.SUBSCRIBING;
    public boolean isVideoPlaying;
    public boolean isAudioPlaying;
    public boolean publisherAudioAvailable;
    public boolean publisherVideoAvailable;
    public final Queue<LPRTCUserAction> actionQueue = new ConcurrentLinkedQueue<>();
}
