/*
 * Makes an SDP offer the subscriber's local description and hands it, with a stream config, to the
 * subscriber's observer as a signalling message. It runs only before any remote description
 * exists, and Util.preferCodec first rewrites the SDP to favour the player's video codec.
 * SubscriberSetSuccessTask takes the same SubscriberSdpObserver owner and tells this local success
 * apart from the remote one by checking for a remote description. Without an observer, the local
 * description is still set but no message is built.
 */
package rtc.peer;

import com.baijiayun.bjyrtcsdk.Common.Errors;
import com.baijiayun.bjyrtcsdk.Peer.Subscriber;
import com.baijiayun.bjyrtcsdk.Util.Util;

import org.json.JSONException;
import org.json.JSONObject;
import org.webrtc.SessionDescription;

public class SubscriberOfferTask implements Runnable {

    /**
     * Every piece of state read or written here is reached through this owner's subscriber.
     */
    public final Subscriber.SubscriberSdpObserver owner;
    public final SessionDescription description;

    public SubscriberOfferTask(Subscriber.SubscriberSdpObserver owner, SessionDescription description) {
        this.owner = owner;
        this.description = description;
    }

    @Override
    public void run() {
        // Skipped while closing, without a peer connection, or once a remote description exists,
        // so an offer only goes out before the answer arrives.
        if (owner.subscriber.mClosing) return;
        if (owner.subscriber.mPeerConnection == null || owner.subscriber.mPeerConnection.getRemoteDescription() != null) {
            return;
        }

        String sdp = description.description;
        // The SDP is rewritten to prefer the player's configured video codec.
        sdp = Util.preferCodec(sdp, owner.subscriber.mLivePlayer.getVideoCodec().toString(), false);

        // The type is forced to OFFER, whatever type the incoming description had.
        final SessionDescription sessionDescription = new SessionDescription(SessionDescription.Type.OFFER, sdp);

        // The rewritten offer is what gets set locally and sent, not the original description.
        owner.subscriber.mPeerConnection.setLocalDescription(owner.subscriber.sdpHandler, sessionDescription);

        // setLocalDescription is asynchronous in WebRTC, so the message is built without waiting
        // for it to succeed.
        if (owner.subscriber.mObserver != null) {
            try {
                JSONObject config = new JSONObject();
                JSONObject message = new JSONObject();

                // Without a stream, "stream" is sent as false and the video and audio flags are
                // left out.
                if (owner.subscriber.mStream != null) {
                    // For example, a stream with a video track and no audio track gives video true
                    // and audio false.
                    config.put("stream", owner.subscriber.mStream.getId());
                    config.put("video", owner.subscriber.mStream.getVideoTrack() != null);
                    config.put("audio", owner.subscriber.mStream.getAudioTrack() != null);
                } else {
                    config.put("stream", false);
                }

                // attr and data are copied from mPeerParams for every offer, with or without a
                // stream.
                config.put("attr", owner.subscriber.mPeerParams.jsonData);
                config.put("data", owner.subscriber.mPeerParams.hasData);

                JSONObject json = new JSONObject();
                // Lower-casing the enum name OFFER gives "offer".
                json.put("type", sessionDescription.type.toString().toLowerCase());
                json.put("sdp", sessionDescription.description);

                // The message carries the target peer, the offer as type plus SDP, the channel id
                // and the config.
                message.put("to", owner.subscriber.opposite);
                message.put("sdp", json);
                message.put("channelId", owner.subscriber.mPeerConnectionId);
                message.put("config", config);

                // Passed to the observer's offer callback on the thread running this task.
                owner.subscriber.mObserver.offer(message);
            } catch (JSONException e) {
                // On a JSON failure no offer message goes out, even though the local description
                // has already been set.
                owner.subscriber.mObserver.errors(Errors.E50000);
            }
        }
    }
}
