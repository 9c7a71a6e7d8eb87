/*
 * Bridges one subscription's peer events to the SFU session. Local SDP offers and ICE candidates
 * are wrapped in JSON and sent over the session socket. Remote stats become volume,
 * network-quality, loss and raw stats callbacks on the session observer, and stream availability
 * and errors are passed on. The caller supplies the subscribe message object, which is filled in
 * on each offer, and the stream id keys every stats callback.
 */
package sfu.signaling;

import android.util.Log;

import app.util.helper.StringLogUtils;

import com.baijiayun.bjyrtcsdk.Common.BJYRtcStats;
import com.baijiayun.bjyrtcsdk.Common.Errors;
import com.baijiayun.bjyrtcsdk.Peer.Subscriber;
import com.baijiayun.bjyrtcsdk.Peer.SubscriberObserver;
import com.baijiayun.bjyrtcsdk.SFUSession;
import com.baijiayun.bjyrtcsdk.Stream.RemoteStream;
import com.baijiayun.bjyrtcsdk.Util.Util;

import java.util.HashMap;
import java.util.concurrent.ExecutorService;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles callbacks from a Subscriber peer and relays them to the session.
 */
public class SubscriberEventHandler implements SubscriberObserver {
    public final SFUSession session;
    public final String streamId;
    public final JSONObject subscribeMessage;
    public final Subscriber subscriber;

    public SubscriberEventHandler(SFUSession session, JSONObject subscribeMessage, String streamId, Subscriber subscriber) {
        this.session = session;
        this.subscribeMessage = subscribeMessage;
        this.streamId = streamId;
        this.subscriber = subscriber;
    }

    @Override
    public void offer(JSONObject msg) {
        // Fills the caller's message with the subscribe type, the feed id, the local description's
        // SDP, a bandwidth of 2000 and the session's media server. The local description must
        // already be set before this is called.
        try {
            subscribeMessage.put("type", "subscribe");
            subscribeMessage.put("feed", streamId);
            subscribeMessage.put("sdp", subscriber.getPeerConnection().getLocalDescription().description);
            subscribeMessage.put("bandwidth", 2000);
            subscribeMessage.put("server", SFUSession.mMediaServer);

            session.socket.sendText(subscribeMessage.toString());
            Log.i("bjyrtc-SFUSession", "Subscribe Message: " + subscribeMessage.toString());
        } catch (JSONException e) {
            Log.e("bjyrtc-SFUSession", e.getMessage());
        }
    }

    @Override
    public void iceCandidate(JSONObject msg) {
        Log.i("bjyrtc-SFUSession", "Subscriber Received Local ICE Candidate: " + msg);
        // A new message is built for each candidate: type ice, role sub, the nested candidate
        // object, and a feed only when the incoming msg has a subscribe field.
        JSONObject message = new JSONObject();
        try {
            message.put("type", "ice");
            message.put("role", "sub");
            // getJSONObject throws if candidate is missing, so nothing is sent and the error is
            // only logged.
            message.put("candidate", msg.getJSONObject("candidate"));
            if(msg.has("subscribe")){
                message.put("feed",msg.getString("subscribe"));
            }
            Log.i("bjyrtc-SFUSession", "ICE Message: " + message.toString());
            session.socket.sendText(message.toString());
        } catch (JSONException e) {
            Log.e("bjyrtc-SFUSession", e.getMessage());
        }
    }

    @Override
    public void onRemoteStreamStats(BJYRtcStats.PeerStats stat) {
        // Stats that arrive while the player is absent or disposing are dropped before any work is
        // queued.
        if (session.mLivePlayer == null || session.mLivePlayer.isDisposing()) {
            return;
        }
        ExecutorService executor = session.mLivePlayer.getExecutor();

        executor.execute(() -> {
            // Checked on the executor thread at run time; with no observer, the whole sample is
            // skipped.
            if (session.sessionObserver == null) {
                return;
            }
            BJYRtcStats.SubscriberStats stats = (BJYRtcStats.SubscriberStats) stat;
            int audioLevel = stats.audioOutputLevel;
            // Clamps the output level to 0..255 before it is reported keyed by stream id; for
            // example, -3 becomes 0 and 300 becomes 255.
            if (audioLevel < 0) {
                audioLevel = 0;
            } else if (audioLevel > 255) {
                audioLevel = 255;
            }

            HashMap<String, String> levelMap = new HashMap<>();
            levelMap.put(streamId, String.valueOf(audioLevel));

            session.sessionObserver.onAudioVolumeIndication(levelMap);

            // Network quality comes only from the video packet loss rate and is passed with 0 as
            // the middle argument.
            int netQuality = Util.getNetFromLost(stats.videoPacketsLostRateReceived);
            session.sessionObserver.onNetworkQuality(streamId, 0, netQuality);
            session.sessionObserver.onRemoteStreamLost(streamId, stats.videoPacketsLostRateReceived, stats.audioPacketsLostRateReceived);

            Log.d("SubscriberPeer", StringLogUtils.concatStrings(streamId, ", video_lost: ") + stats.videoPacketsLostRateReceived +
                    ", audio_lost: " + stats.audioPacketsLostRateReceived +
                    ", video_bitrate_received: " + stats.videoBitrateReceived +
                    " kbps, audio_output_level: " + audioLevel +
                    ", audio_bitrate_received: " + stats.audioBitrateReceived + " kbps" +
                    ", video_fps_received: " + stats.videoFpsReceived +
                    ", video_fps_output: " + stats.videoFpsOutput +
                    ", quality_level(video): " + netQuality);
            // The raw stats object goes to the observer last, together with the session type.
            session.sessionObserver.onRemoteStreamStats(streamId, session.sessionType, stat);
        });
    }

    @Override
    public void close() {
    }

    @Override
    public void onStreamAvailable(String userId, RemoteStream stream) {
        // Availability is passed on with the session type, and dropped when no observer is set.
        if (session.sessionObserver != null) {
            session.sessionObserver.onSubStreamAvailable(userId, stream, session.sessionType);
        }
    }

    @Override
    public void errors(Errors errors) {
        // The error goes to the session's socket error handling before its message is logged.
        session.handleSocketError(errors);
        Log.e("bjyrtc-SFUSession", errors.message);
    }
}
