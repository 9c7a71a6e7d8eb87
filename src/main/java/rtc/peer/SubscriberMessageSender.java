/*
 * Wraps a content string in a JSON object of type "message" and sends it as one UTF-8 text frame
 * over the subscriber's data channel. When the channel is absent or not open, the message is
 * dropped without error. A JSON failure is reported to the subscriber's observer as E50000.
 */
package rtc.peer;

import com.baijiayun.bjyrtcsdk.Common.Errors;
import com.baijiayun.bjyrtcsdk.Peer.Subscriber;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;

import org.json.JSONException;
import org.json.JSONObject;
import org.webrtc.DataChannel;

public class SubscriberMessageSender implements Runnable {

    private final Subscriber subscriber;
    private final String content;

    public SubscriberMessageSender(Subscriber subscriber, String content) {
        this.subscriber = subscriber;
        this.content = content;
    }

    @Override
    public void run() {
        JSONObject data = new JSONObject();
        try {
            data.put("type", "message");
            data.put("content", content);
            if (subscriber.dataChannel != null && subscriber.dataChannel.state() == DataChannel.State.OPEN) {
                ByteBuffer buffer = ByteBuffer.wrap(data.toString().getBytes(Charset.forName("UTF-8")));
                DataChannel.Buffer buf = new DataChannel.Buffer(buffer, false);
                subscriber.dataChannel.send(buf);
            }
        } catch (JSONException e) {
            subscriber.mObserver.errors(Errors.E50000);
        }
    }
}
