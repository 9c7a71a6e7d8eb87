/*
 * Handles a local ICE candidate from the subscriber connection. It is queued while disconnected,
 * or sent and recorded by type while connected; in any other state it is dropped.
 */
package rtc.peer;

import android.util.Log;

import com.baijiayun.bjyrtcsdk.Common.Configs;
import com.baijiayun.bjyrtcsdk.Peer.Subscriber;

import org.webrtc.IceCandidate;

public class SubscriberIceCandidateTask implements Runnable {

    public final Subscriber.SubscriberPcObserver owner;
    public final IceCandidate candidate;

    public SubscriberIceCandidateTask(Subscriber.SubscriberPcObserver owner, IceCandidate candidate) {
        this.owner = owner;
        this.candidate = candidate;
    }

    @Override
    public void run() {
        if (owner.subscriber.status == Configs.ConnectState.DISCONNECTED) {
            // The candidate is held in the subscriber's queue instead of being sent.
            owner.subscriber.queuedLocalCandidates.add(candidate);
        }

        if (owner.subscriber.status == Configs.ConnectState.CONNECTED) {
            owner.subscriber.sendLocalIceCandidate(candidate);

            // Flags are set by substring match on the SDP line; for example, a candidate
            // containing "typ srflx" sets only srflx. Flags are never cleared here.
            if (candidate.sdp.contains("typ host")) {
                owner.subscriber.candidateTypes.host = true;
            }

            if (candidate.sdp.contains("typ srflx")) {
                owner.subscriber.candidateTypes.srflx = true;
            }

            if (candidate.sdp.contains("typ relay")) {
                owner.subscriber.candidateTypes.relay = true;
            }

            Log.i("receiver candidate", owner.subscriber.candidateTypes.toString());
        }
    }
}
