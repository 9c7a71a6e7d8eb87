// Stand-in for the RTC SDK's BJYRtcStats (com.baijiayun.bjyrtcsdk.Common): a peer's stats collector.
package com.baijiayun.bjyrtcsdk.Common;

import android.content.Context;

import com.baijiayun.bjyrtcsdk.Peer.Peer;
import com.baijiayun.bjyrtcsdk.Stream.AbstractStream;

import org.webrtc.PeerConnection;
import org.webrtc.StatsReport;

import java.util.ArrayList;
import java.util.Timer;
import java.util.concurrent.Executor;

import rtc.stats.StatsReportObserver;
import rtc.stats.StatsTimerTask;

public class BJYRtcStats {
    public interface PeerStatsObserver {
        void onStats(PeerStats stats);
    }

    public interface PeerStatsReporter {
        void onComplete(ArrayList<StatsReport> reports);
    }

    public static class PeerStats {
    }

    public static class PublisherStats extends PeerStats {
        public String id;
        public int videoFpsSent;
    }

    public static class SubscriberStats extends PeerStats {
        public int audioOutputLevel;
        public double videoPacketsLostRateReceived, audioPacketsLostRateReceived;
        public int videoBitrateReceived, audioBitrateReceived, videoFpsReceived, videoFpsOutput;
    }

    public final Peer.Role mRole;
    public final PublisherStats mPublishStats = new PublisherStats();
    public final SubscriberStats mSubscriberStats = new SubscriberStats();
    public int mLogReportInterval;
    public PeerStatsReporter mReporter;
    public final Executor mExecutor;
    public PeerConnection mPeerConnection;
    public final PeerStatsObserver mObserver;
    public Timer timer;

    public BJYRtcStats(PeerConnection peerConnection, Peer.Role role, AbstractStream stream, PeerStatsObserver observer, Executor executor, Context context) {
        mPeerConnection = peerConnection;
        mRole = role;
        mObserver = observer;
        mExecutor = executor;
        if (stream != null) mPublishStats.id = stream.getId();
    }

    public void setStatsReporter(PeerStatsReporter reporter) {
        mReporter = reporter;
    }

    public void start() {
        timer = new Timer(true);
        timer.schedule(new StatsTimerTask(this), 0, 1000);
    }

    public void getWebRTCStats() {
        mPeerConnection.getStats(new StatsReportObserver(this), null);
    }

    private static int intValue(StatsReport report, String name, int fallback) {
        for (StatsReport.Value v : report.values) {
            if (v.name.equals(name)) return Integer.parseInt(v.value);
        }
        return fallback;
    }

    public void parsePublisherStats(StatsReport report) {
        mPublishStats.videoFpsSent = intValue(report, "googFrameRateSent", mPublishStats.videoFpsSent);
    }

    public void parseSubscriberStats(StatsReport report) {
        mSubscriberStats.audioOutputLevel = intValue(report, "audioOutputLevel", mSubscriberStats.audioOutputLevel);
        mSubscriberStats.videoFpsReceived = intValue(report, "googFrameRateReceived", mSubscriberStats.videoFpsReceived);
        mSubscriberStats.videoFpsOutput = intValue(report, "googFrameRateOutput", mSubscriberStats.videoFpsOutput);
    }

    public void parseCandidatePairStats(StatsReport report) {
    }

    public void handlePublisherStats() {
    }

    public void handleSubscriberStats() {
    }

    public void handleCommonStats(PeerStats stats) {
    }

    public void fireStats(PeerStats stats) {
        if (mObserver != null) mObserver.onStats(stats);
    }
}
