// Stand-in for the RTC SDK's Subscriber (com.baijiayun.bjyrtcsdk.Peer): the subscribing peer.
package com.baijiayun.bjyrtcsdk.Peer;

import com.baijiayun.bjyrtcsdk.Common.BJYRtcStats;
import com.baijiayun.bjyrtcsdk.Stream.RemoteStream;

import org.json.JSONException;
import org.json.JSONObject;
import org.webrtc.IceCandidate;
import org.webrtc.PeerConnection;
import org.webrtc.SdpObserver;
import org.webrtc.VideoSink;

public class Subscriber extends Peer {
    public static class SubscriberSdpObserver {
        public final Subscriber subscriber;

        public SubscriberSdpObserver(Subscriber subscriber) {
            this.subscriber = subscriber;
        }
    }

    public static class SubscriberPcObserver {
        public final Subscriber subscriber;

        public SubscriberPcObserver(Subscriber subscriber) {
            this.subscriber = subscriber;
        }
    }

    public SubscriberObserver mObserver;
    public RemoteStream mStream;
    public SdpObserver sdpHandler;
    public PeerConnection.Observer peerHandler;
    public String subscriberUserId;
    public boolean mSaveVideoStream;
    public String mSavedVideoFilePath;
    public VideoSink mVideoFileRenderer;
    public BJYRtcStats mWebRTCLog;
    public BJYRtcStats.PeerStatsObserver mWebRTCLogObserver;
    public boolean mEnableStatsReport;
    public BJYRtcStats.PeerStatsReporter mStatsReporter;
    public int mFpsOutputFreezeCount;

    /** Hands the candidate to the observer as {"candidate":{sdpMid,sdpMLineIndex,candidate},"subscribe":userId}. */
    public void sendLocalIceCandidate(IceCandidate candidate) {
        try {
            JSONObject json = new JSONObject().put("sdpMid", candidate.sdpMid)
                    .put("sdpMLineIndex", candidate.sdpMLineIndex).put("candidate", candidate.sdp);
            mObserver.iceCandidate(new JSONObject().put("candidate", json).put("subscribe", subscriberUserId));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void updatePeerConnectionId() {
        mPeerConnectionId = mPeerConnection == null ? null : Integer.toHexString(System.identityHashCode(mPeerConnection));
    }

    public String getPeerConnectionId() {
        return mPeerConnectionId;
    }

    public PeerConnection getPeerConnection() {
        return mPeerConnection;
    }
}
