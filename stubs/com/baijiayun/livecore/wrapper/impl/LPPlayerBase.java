// Stand-in for the live-class SDK's player base: views, media and listeners by stream key, and the hooks its players fill in.
package com.baijiayun.livecore.wrapper.impl;

import com.baijiayun.bjyrtcengine.BJYRtcEventObserver;
import com.baijiayun.livecore.context.LPConstants;
import com.baijiayun.livecore.context.LPSDKContext;
import com.baijiayun.livecore.models.LPMediaModel;
import com.baijiayun.livecore.wrapper.LPPlayer;
import com.baijiayun.livecore.wrapper.listener.LPPlayerListener;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public abstract class LPPlayerBase implements LPPlayer {
    public LPSDKContext sdkContext;
    public Map<String, LPVideoView> videoViews = new ConcurrentHashMap<>();
    public Map<String, LPMediaModel> mediaModels = new ConcurrentHashMap<>();
    public List<LPPlayerListener> playerListeners = new CopyOnWriteArrayList<>();
    public Map<String, LPConstants.VolumeLevel> volumeLevels = new ConcurrentHashMap<>();
    public Map<String, BJYRtcEventObserver.RemoteStreamStats> remoteStreamStats = new ConcurrentHashMap<>();

    public LPPlayerBase(LPSDKContext sdkContext) {
        this.sdkContext = sdkContext;
    }

    /** A media message arrived for the room. */
    public void handleMediaModel(LPMediaModel mediaModel) {}

    /** Ready to play. */
    public void notifyReadyToPlay(String uidKey) {}

    /** Video plays. */
    public void notifyPlayVideoSuccess(String uidKey) {}

    /** Audio plays. */
    public void notifyPlayAudioSuccess(String uidKey) {}

    /** Closed. */
    public void notifyPlayClose(String uidKey) {}

    @Override
    public void release() {
        videoViews.clear();
        mediaModels.clear();
    }

    public void updateRemoteStreamStats(BJYRtcEventObserver.RemoteStreamStats stats) {
        remoteStreamStats.put(stats.uid, stats);
    }

    public void updateVolumeLevel(String uid, LPConstants.VolumeLevel level) {
        volumeLevels.put(uid, level);
    }
}
