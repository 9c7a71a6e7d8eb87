/*
 * Runs after a session description is applied to the publisher's connection, and tells the two
 * cases apart by whether a remote description exists yet. With none, the local offer was just set,
 * so the bitrate range is updated. Otherwise the remote answer was set, so ICE candidates queued
 * while waiting are added and the queue is cleared.
 */
package rtc.peer;

import android.util.Log;

import com.baijiayun.bjyrtcsdk.Peer.Peer;
import com.baijiayun.bjyrtcsdk.Peer.Publisher;

import org.webrtc.IceCandidate;

public class PublisherSetSuccessTask implements Runnable {

    private final Publisher.SdpHandler handler;

    public PublisherSetSuccessTask(Publisher.SdpHandler handler) {
        this.handler = handler;
    }

    @Override
    public void run() {
        Peer peer = handler.owner;
        if (peer.mClosing) {
            return;
        }
        if (peer.mPeerConnection != null
                && peer.mPeerConnection.getRemoteDescription() == null) {
            Log.i("bjyrtc-BJYRTCPublisher", "Sdp onSetSuccess: local description");
            handler.owner.updateBitrateRange();
        } else {
            Log.i("bjyrtc-BJYRTCPublisher", "Sdp onSetSuccess: remote description");
            // now if existed candidates, add them in.
            handler.owner.remoteDescriptionSet = true;
            for (IceCandidate c : handler.owner.queuedRemoteCandidates) {
                handler.owner.mPeerConnection.addIceCandidate(c);
            }
            handler.owner.queuedRemoteCandidates.clear();
        }
    }
}
