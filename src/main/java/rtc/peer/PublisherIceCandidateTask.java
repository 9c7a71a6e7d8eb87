/*
 * A Runnable that passes one local ICE candidate to its Publisher according to the connection
 * state: it is dropped while closing, queued while disconnected and sent at once while connected.
 * After sending, the candidate's type is noted in the publisher's candidateTypes flags. All state
 * read and written belongs to the owning Publisher, reached through the handler's owner field.
 */
package rtc.peer;

import com.baijiayun.bjyrtcsdk.Common.Configs;
import com.baijiayun.bjyrtcsdk.Peer.Publisher;

import org.webrtc.IceCandidate;

public class PublisherIceCandidateTask implements Runnable {

    private final Publisher.PeerHandler publisherHandler;
    private final IceCandidate candidate;

    public PublisherIceCandidateTask(Publisher.PeerHandler publisherHandler, IceCandidate candidate) {
        this.publisherHandler = publisherHandler;
        this.candidate = candidate;
    }

    @Override
    public void run() {
        Publisher publisher = publisherHandler.owner;
        // Candidates gathered after closing has begun are dropped.
        if (publisher.mClosing) {
            return;
        }

        // While disconnected, candidates are queued; in any state other than DISCONNECTED or
        // CONNECTED they are dropped.
        if (publisherHandler.owner.status == Configs.ConnectState.DISCONNECTED) {
            // Queued on the publisher for later; this task never sends the queue.
            publisherHandler.owner.queuedLocalCandidates.add(candidate);
        }

        if (publisherHandler.owner.status == Configs.ConnectState.CONNECTED) {
            publisherHandler.owner.sendLocalCandidate(candidate);
            // Records which candidate kinds (host, server-reflexive, relay) have been sent to the
            // far side.
            if (candidate.sdp.contains("typ host"))
                publisherHandler.owner.candidateTypes.host = true;
            // These are plain substring tests on the SDP line, so a line such as "... typ srflx
            // raddr ..." sets only srflx; the flags are only ever set to true here.
            if (candidate.sdp.contains("typ srflx"))
                publisherHandler.owner.candidateTypes.srflx = true;
            if (candidate.sdp.contains("typ relay"))
                publisherHandler.owner.candidateTypes.relay = true;
        }
    }
}
