// Stand-in for the RTC engine's event observer (com.baijiayun.bjyrtcengine): the callbacks, each a no-op until overridden, and the stats they carry.
package com.baijiayun.bjyrtcengine;

import com.baijiayun.bjyrtcengine.Defines.BJYRtcCommon;
import com.baijiayun.bjyrtcengine.Defines.BJYRtcErrors;

import java.util.HashMap;

public abstract class BJYRtcEventObserver {
    public void onScreenshotReady(String userId, String picPath) {}

    public void onJoinRoomResult(int result) {}

    public void onPublishResult(int result, String userId) {}

    public void onUnpublishResult(int result, String userId) {}

    public void onSubscribeResult(int result, String userId) {}

    public void onUnsubscribeResult(int result, String userId) {}

    public void onDisconnected(int errCode) {}

    public void onPhoneStatus(boolean isOnCall) {}

    public void onRemoteAudioAvailable(String uid, int av) {}

    public void onRemoteVideoAvailable(String uid, int av) {}

    public void onUserOffline_Agora(String uid, int reason) {}

    public void onUserJoined_Agora(String uid) {}

    public void onTokenExpired_Agora() {}

    public void onVideoPreviewStateChanged_BJY(BJYRtcCommon.BJYStateCode code, Object o) {}

    public void onOccurError(BJYRtcErrors errors) {}

    public void onEngineReady() {}

    public void onStreamLost(double videoLostRate, double audioLostRate) {}

    public void onStreamInfo(HashMap<String, String> streamInfo) {}

    public void onRemoteStreamLost(String uid, double videoLostRate, double audioLostRate) {}

    public void onRemoteStreamStats(String uid, RemoteStreamStats stats) {}

    public void onLocalStreamStats(LocalStreamStats stats) {}

    public void onNetworkQuality(String userId, int upLinkQuality, int downLinkQuality) {}

    public void onAudioVolumeIndication(HashMap<String, String> result) {}

    public static class RemoteStreamStats {
        public String uid;
        public BJYRtcCommon.BJYSessionType sessType;
        public double receivedVideoLostRate;
        public double receivedAudioLossRate;
    }

    public static class LocalStreamStats {
        public BJYRtcCommon.BJYSessionType sessionType;
        public double videoPacketsLostRateSent;
        public double audioPacketsLostRateSent;
    }
}
