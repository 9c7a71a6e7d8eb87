/*
 * Runnable that builds a remote ICE candidate from its JSON form and adds it to the peer's
 * connection when run.
 */
package rtc.peer;

import com.baijiayun.bjyrtcsdk.Peer.Peer;

import org.json.JSONException;
import org.json.JSONObject;
import org.webrtc.IceCandidate;

public class AddRemoteIceCandidateTask implements Runnable {

    public final Peer peer;
    public final JSONObject candidateJson;

    public AddRemoteIceCandidateTask(Peer peer, JSONObject candidateJson) {
        this.peer = peer;
        this.candidateJson = candidateJson;
    }

    @Override
    public void run() {
        IceCandidate iceCandidate;
        try {
            // Needs the sdpMid, sdpMLineIndex and candidate keys; if any is missing or of the
            // wrong type, the JSONException is printed and no candidate is added.
            iceCandidate = new IceCandidate(candidateJson.getString("sdpMid"), candidateJson.getInt("sdpMLineIndex"), candidateJson.getString("candidate"));
            peer.mPeerConnection.addIceCandidate(iceCandidate);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
