/*
 * Applies the remote SDP answer to the publisher's peer connection. It first reorders the answer
 * to prefer the player's configured video codec, then optionally sets a start bitrate taken from
 * the current video level. The whole task is skipped when the publisher has no observer, and a
 * missing "sdp" field is reported as E50000.
 */
package rtc.peer;

import com.baijiayun.bjyrtcsdk.Common.Errors;
import com.baijiayun.bjyrtcsdk.Common.VideoLevelInfo;
import com.baijiayun.bjyrtcsdk.Peer.Publisher;
import com.baijiayun.bjyrtcsdk.Util.Util;

import org.json.JSONException;
import org.json.JSONObject;
import org.webrtc.SessionDescription;

public class PublisherAnswerTask implements Runnable {
    private final Publisher publisher;
    private final JSONObject answer;

    public PublisherAnswerTask(Publisher publisher, JSONObject answer) {
        this.publisher = publisher;
        this.answer = answer;
    }

    @Override
    public void run() {
        if (publisher.mObserver != null) {
            try {
                String videoCodec = publisher.mLivePlayer.getVideoCodec().toString();
                String sdpString = answer.getString("sdp");
                sdpString = Util.preferCodec(sdpString, videoCodec, false);
                int level = publisher.mLivePlayer.getVideoLevel();
                VideoLevelInfo levelInfo = publisher.mLivePlayer.getVideoLevelInfo(level);
                // A missing level entry and a zero start bitrate both leave the answer's bitrate
                // unchanged.
                int bitrate = levelInfo == null ? 0 : levelInfo.startBitrate;
                if (bitrate != 0) {
                    sdpString = Util.setStartBitrate(videoCodec, true, sdpString, bitrate);
                }
                SessionDescription remoteDescription = new SessionDescription(
                        SessionDescription.Type.ANSWER, sdpString);
                // If the connection or the SDP observer is gone, the answer is dropped without
                // reporting an error.
                if (publisher.mPeerConnection != null && publisher.mSdpObserver != null) {
                    publisher.mPeerConnection.setRemoteDescription(publisher.mSdpObserver, remoteDescription);
                }
            } catch (JSONException e) {
                publisher.mObserver.errors(Errors.E50000);
            }
        }
    }
}
