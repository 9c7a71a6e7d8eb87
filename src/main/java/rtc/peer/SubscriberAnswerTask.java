/*
 * Applies a remote SDP answer to the subscriber's peer connection after reordering its codecs to
 * prefer the player's configured video codec. The subscriber's SDP handler receives the result,
 * and the answer is dropped when no connection exists. A missing "sdp" field is reported as
 * E50000, but only when an observer is set.
 */
package rtc.peer;

import com.baijiayun.bjyrtcsdk.Common.Errors;
import com.baijiayun.bjyrtcsdk.Peer.Subscriber;
import com.baijiayun.bjyrtcsdk.Util.Util;

import org.json.JSONException;
import org.json.JSONObject;
import org.webrtc.SessionDescription;

public class SubscriberAnswerTask implements Runnable {

    private final Subscriber subscriber;
    private final JSONObject answer;

    public SubscriberAnswerTask(Subscriber subscriber, JSONObject answer) {
        this.subscriber = subscriber;
        this.answer = answer;
    }

    @Override
    public void run() {
        try {
            String sdpString = answer.getString("sdp");
            sdpString = Util.preferCodec(sdpString, subscriber.mLivePlayer.getVideoCodec().toString(), false);
            SessionDescription answerDescription = new SessionDescription(
                    SessionDescription.Type.ANSWER, sdpString);

            if (subscriber.mPeerConnection != null) {
                subscriber.mPeerConnection.setRemoteDescription(subscriber.sdpHandler, answerDescription);
            }
        } catch (JSONException e) {
            if (subscriber.mObserver != null) {
                subscriber.mObserver.errors(Errors.E50000);
            }
        }
    }
}
