// Stand-in for the RTC SDK's LivePlayer (com.baijiayun.bjyrtcsdk): the player settings and executor its peers read.
package com.baijiayun.bjyrtcsdk;

import android.content.Context;
import android.util.Log;

import com.baijiayun.bjyrtcsdk.Common.Enums;
import com.baijiayun.bjyrtcsdk.Common.VideoLevelInfo;

import org.webrtc.PeerConnectionFactory;
import org.webrtc.StatsReport;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class LivePlayer {
    public enum CodecSupported {VP8, VP9, H264}

    public CodecSupported videoCodec = CodecSupported.VP8;
    public boolean simulcastEnabled;
    public int videoLevel;
    public final Map<Integer, VideoLevelInfo> videoLevels = new HashMap<>();
    public ExecutorService executor = Executors.newSingleThreadExecutor();
    public Context context;
    public PeerConnectionFactory peerConnectionFactory;
    public boolean autoMuteRemoteStreamAudio;
    public boolean disposing;

    public LivePlayer(Context context) {
        this.context = context;
    }

    public CodecSupported getVideoCodec() { return videoCodec; }
    public boolean getSimulcastEnabled() { return simulcastEnabled; }
    public int getVideoLevel() { return videoLevel; }
    public VideoLevelInfo getVideoLevelInfo(int level) { return videoLevels.get(level); }
    public ExecutorService getExecutor() { return executor; }
    public Context getContext() { return context; }
    public PeerConnectionFactory getPeerConnectionFactory() { return peerConnectionFactory; }
    public boolean isAutoMuteRemoteStreamAudio() { return autoMuteRemoteStreamAudio; }
    public boolean isDisposing() { return disposing; }

    public void sendPeerStatsLog(Enums.LogReportType type, ArrayList<StatsReport> reports, String userId) {
        Log.d("bjyrtc-LivePlayer", type + " " + userId + " " + reports);
    }
}
