/*
 * Runs when setting a description on the subscriber's peer connection succeeds. Local and remote
 * successes arrive the same way, so the call counts as remote only once a remote description
 * exists. In that case it marks the remote side as set and adds every ICE candidate that was
 * queued while waiting.
 */
package rtc.peer;

import android.util.Log;

import com.baijiayun.bjyrtcsdk.Peer.Subscriber;

import org.webrtc.IceCandidate;

public class SubscriberSetSuccessTask implements Runnable {

    public final Subscriber.SubscriberSdpObserver owner;

    public SubscriberSetSuccessTask(Subscriber.SubscriberSdpObserver owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // Shared SDP success callback: while no remote description exists, this success was for
        // the local one and needs no action.
        if (owner.subscriber.mClosing) return;
        if (owner.subscriber.mPeerConnection != null && owner.subscriber.mPeerConnection.getRemoteDescription() == null) {
            Log.v("bjyrtc-BJYRtcSubscriber", "receiver local onSetSuccess ");
            return;
        }
        Log.v("bjyrtc-BJYRtcSubscriber", "receiver remote onSetSuccess ");

        // Set before the queue is drained; this task itself does not read it.
        owner.subscriber.remoteDescriptionSet = true;

        // The remote description is set, so drain the queued candidates.
        for (IceCandidate candidate : owner.subscriber.queuedRemoteCandidates) {
            owner.subscriber.mPeerConnection.addIceCandidate(candidate);
        }
        // Cleared after draining so that no queued candidate is added twice.
        owner.subscriber.queuedRemoteCandidates.clear();
    }
}
