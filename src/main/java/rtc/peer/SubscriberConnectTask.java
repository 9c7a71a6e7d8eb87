/*
 * Creates the subscriber's peer connection and starts negotiation by creating an offer. The state
 * becomes INIT first, and becomes CREATED only after the connection exists and createOffer has
 * been called. With no connection factory the state stays INIT and nothing else happens. Offer
 * results go to the subscriber's SDP handler, and connection events go to its peer handler.
 */
package rtc.peer;

import android.util.Log;

import com.baijiayun.bjyrtcsdk.Peer.Peer;
import com.baijiayun.bjyrtcsdk.Peer.Subscriber;

import org.webrtc.MediaConstraints;
import org.webrtc.PeerConnection;

public class SubscriberConnectTask implements Runnable {

    private final Subscriber subscriber;

    public SubscriberConnectTask(Subscriber subscriber) {
        this.subscriber = subscriber;
    }

    @Override
    public void run() {
        final PeerConnection.RTCConfiguration rtcConfig = new PeerConnection.RTCConfiguration(
                subscriber.mPeerParams.iceServers);
        // TCP candidates are disabled, and RTCP must be multiplexed on the RTP port.
        rtcConfig.tcpCandidatePolicy = PeerConnection.TcpCandidatePolicy.DISABLED;
        rtcConfig.bundlePolicy = PeerConnection.BundlePolicy.BALANCED;
        rtcConfig.rtcpMuxPolicy = PeerConnection.RtcpMuxPolicy.REQUIRE;
        rtcConfig.keyType = PeerConnection.KeyType.RSA;

        subscriber.setPeerState(Peer.PEER_STATE.INIT);

        if (subscriber.mLivePlayer.getPeerConnectionFactory() != null) {
            subscriber.mPeerConnection = subscriber.mLivePlayer.getPeerConnectionFactory()
                    .createPeerConnection(rtcConfig, subscriber.peerHandler);
            // The id is refreshed right after creation so that it refers to the new connection,
            // which the log line then reports.
            subscriber.updatePeerConnectionId();
            Log.i("bjyrtc-BJYRtcSubscriber", "Update Subscriber[" + subscriber.subscriberUserId + "] PeerConnection id:" + subscriber.getPeerConnectionId());

            MediaConstraints sdpMediaConstraints = new MediaConstraints();
            // The receive flags come from the subscribe params. For example, a subscriber with
            // subAudio true and subVideo false offers to receive audio but not video.
            sdpMediaConstraints.mandatory.add(new MediaConstraints.KeyValuePair(
                    "OfferToReceiveAudio", Boolean.toString(subscriber.mPeerParams.subAudio)));
            sdpMediaConstraints.mandatory.add(new MediaConstraints.KeyValuePair(
                    "OfferToReceiveVideo", Boolean.toString(subscriber.mPeerParams.subVideo)));
            sdpMediaConstraints.optional.add(new MediaConstraints.KeyValuePair("DtlsSrtpKeyAgreement", "true"));
            Log.d("bjyrtc-BJYRtcSubscriber", "create offer. offer_audio:" + Boolean.toString(subscriber.mPeerParams.subAudio) + ", offer_video:" + Boolean.toString(subscriber.mPeerParams.subVideo));

            subscriber.mPeerConnection.createOffer(subscriber.sdpHandler, sdpMediaConstraints);
            subscriber.setPeerState(Peer.PEER_STATE.CREATED);
        }
    }
}
