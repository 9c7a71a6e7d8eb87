/*
 * Handles a locally created SDP offer for a publishing peer. It rewrites the offer's video part,
 * installs the result as the local description, and hands the observer a signaling payload with
 * the offer, the target, the channel id and the stream config. Nothing happens while the peer is
 * closing or once a remote description is already set, so an offer arriving after negotiation is
 * ignored.
 */
package rtc.peer;

import com.baijiayun.bjyrtcsdk.Common.Errors;
import com.baijiayun.bjyrtcsdk.LivePlayer;
import com.baijiayun.bjyrtcsdk.Peer.Peer;
import com.baijiayun.bjyrtcsdk.Peer.Publisher;
import com.baijiayun.bjyrtcsdk.Util.Util;

import org.json.JSONException;
import org.json.JSONObject;
import org.webrtc.SessionDescription;

public class PublisherOfferTask implements Runnable {

    private final Publisher.SdpHandler handler;
    private final SessionDescription description;

    public PublisherOfferTask(Publisher.SdpHandler handler, SessionDescription description) {
        this.handler = handler;
        this.description = description;
    }

    @Override
    public void run() {
        Peer peer = handler.owner;
        if (peer.mClosing) {
            return;
        }
        if (peer.mPeerConnection != null && peer.mPeerConnection.getRemoteDescription() == null) {
            String sdpString = description.description;
            String videoCodec = handler.owner.mLivePlayer.getVideoCodec().toString();

            // VP8 with simulcast enabled uses the simulcast rewrite of the original description.
            // Every other case only reorders codecs to prefer the configured one. Either way, the
            // first value assigned to sdpString is overwritten.
            if (handler.owner.mLivePlayer.getVideoCodec() == LivePlayer.CodecSupported.VP8 && handler.owner.mLivePlayer.getSimulcastEnabled()) {
                sdpString = Util.simulcastDescriptionForDescription(description);
            } else {
                sdpString = Util.preferCodec(description.description, videoCodec, false);
            }
            SessionDescription localDescription = new SessionDescription(
                    SessionDescription.Type.OFFER, sdpString);

            // Without an SDP observer the local description is not set, yet the offer below is
            // still built and sent to the observer.
            if (handler.owner.mSdpObserver != null) {
                handler.owner.mPeerConnection.setLocalDescription(
                        handler.owner.mSdpObserver, localDescription);
            }

            try {
                JSONObject payload = new JSONObject();
                JSONObject config = new JSONObject();

                // Without a local stream, "stream" is the boolean false instead of an id, and the
                // video and audio flags are left out.
                if (handler.owner.getLocalStream() != null) {
                    config.put("stream", handler.owner.getLocalStream().getId());
                    config.put("video", handler.owner.getLocalStream().getVideoTrack() != null);
                    config.put("audio", handler.owner.getLocalStream().getAudioTrack() != null);
                } else {
                    config.put("stream", false);
                }
                config.put("attr", handler.owner.mPeerParams.jsonData);

                config.put("data", handler.owner.mPeerParams.hasData);

                JSONObject offer = new JSONObject();
                // The enum name is lowercased, so OFFER is sent as "offer".
                offer.put("type", localDescription.type
                        .toString().toLowerCase());
                offer.put("sdp", localDescription.description);

                payload.put("to", handler.owner.opposite);
                payload.put("sdp", offer);
                payload.put("channelId", handler.owner.mPeerConnectionId);
                payload.put("config", config);

                if (handler.owner.mObserver != null) {
                    handler.owner.mObserver.offer(payload);
                }
            } catch (JSONException e) {
                // A JSON failure is only reported when an observer exists, and the local
                // description may already be set at this point.
                if (handler.owner.mObserver != null) {
                    handler.owner.mObserver.errors(Errors.E50000);
                }
            }
        }
    }
}
