// Stand-in for the RTC SDK's SFUSession (com.baijiayun.bjyrtcsdk): the signalling session's handlers, socket and observer.
package com.baijiayun.bjyrtcsdk;

import com.baijiayun.bjyrtcsdk.Common.BJYRtcStats;
import com.baijiayun.bjyrtcsdk.Common.Errors;
import com.baijiayun.bjyrtcsdk.Stream.RemoteStream;

import org.json.JSONObject;

import java.util.HashMap;

public class SFUSession {
    /** Declared in the order the dispatcher's ordinals name them. */
    public enum SessionMessageType {Error, Joined, PICE, PubAnswer, PubReady, SICE, SubAnswer, UnPublished, UnSubscribed, Pong, GetServers}

    public interface Socket {
        void sendText(String text);
    }

    public interface SessionObserver {
        void onAudioVolumeIndication(HashMap<String, String> levels);
        void onNetworkQuality(String streamId, int txQuality, int rxQuality);
        void onRemoteStreamLost(String streamId, double videoLost, double audioLost);
        void onRemoteStreamStats(String streamId, Object sessionType, BJYRtcStats.PeerStats stats);
        void onSubStreamAvailable(String userId, RemoteStream stream, Object sessionType);
    }

    public static String mMediaServer;
    public Object sessionType;
    public LivePlayer mLivePlayer;
    public Socket socket;
    public SessionObserver sessionObserver;

    public void handleMessageError(JSONObject message) {}
    public void handleMessageJoined(JSONObject message) {}
    public void handleMessagePICE(JSONObject message) {}
    public void handleMessagePubAnswer(JSONObject message) {}
    public void handleMessagePubReady(JSONObject message) {}
    public void handleMessageSICE(JSONObject message) {}
    public void handleMessageSubAnswer(JSONObject message) {}
    public void handleMessageUnPublished(JSONObject message) {}
    public void handleMessageUnSubscribed(JSONObject message) {}
    public void handleMessageGetServers(JSONObject message) {}
    public void handleSocketError(Errors errors) {}
}
