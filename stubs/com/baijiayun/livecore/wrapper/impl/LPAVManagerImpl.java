// Stand-in for the live-class SDK's AV manager: the room's recorder, player, native player, AV listener and stream stats.
package com.baijiayun.livecore.wrapper.impl;

import com.baijiayun.bjyrtcengine.BJYRtcEventObserver;
import com.baijiayun.livecore.context.LPSDKContext;
import com.baijiayun.livecore.wrapper.LPPlayer;
import com.baijiayun.livecore.wrapper.listener.LPAVListener;
import com.ixtavan.baijiashilian.liveplayer.LivePlayer;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class LPAVManagerImpl {
    public LPSDKContext sdkContext;
    public LPRecorderImpl recorder;
    public LPPlayer player;
    public LivePlayer livePlayer;
    public LPAVListener avListener;
    /** While set, disconnects and errors are not reported. */
    public boolean errorsMuted;
    public StreamStates streamStates = new StreamStates();

    public LPAVManagerImpl(LPSDKContext sdkContext) {
        this.sdkContext = sdkContext;
    }

    public LPPlayer getPlayer() { return player; }

    public LPRecorderImpl getRecorder() { return recorder; }

    public LivePlayer getLivePlayer() { return livePlayer; }

    /** The last stream stats, remote ones by user. */
    public static class StreamStates {
        public final Map<String, BJYRtcEventObserver.RemoteStreamStats> remote = new ConcurrentHashMap<>();
        public BJYRtcEventObserver.LocalStreamStats local;

        public void putRemoteStreamState(BJYRtcEventObserver.RemoteStreamStats stats) { remote.put(stats.uid, stats); }

        public void putLocalStreamState(BJYRtcEventObserver.LocalStreamStats stats) { local = stats; }
    }
}
