/*
 * A Runnable that sends one text message over the publisher's data channel, wrapped in a JSON
 * object with type "message" and the given content. The message goes out only while the channel is
 * open, as UTF-8 text rather than binary. A JSON error is reported to the publisher's observer
 * instead.
 */
package rtc.peer;

import com.baijiayun.bjyrtcsdk.Common.Errors;
import com.baijiayun.bjyrtcsdk.Peer.Publisher;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;

import org.json.JSONException;
import org.json.JSONObject;
import org.webrtc.DataChannel;

public class PublisherMessageSender implements Runnable {

    public final Publisher publisher;
    public final String content;

    public PublisherMessageSender(Publisher publisher, String content) {
        this.publisher = publisher;
        this.content = content;
    }

    @Override
    public void run() {
        JSONObject message = new JSONObject();
        try {
            message.put("type", "message");
            message.put("content", content);
            // Sent as UTF-8 text (binary flag false) only when the channel exists and is OPEN;
            // otherwise the message is dropped without notice.
            if (publisher.dataChannel != null && publisher.dataChannel.state() == DataChannel.State.OPEN) {
                // Encoding as UTF-8 gives each non-ASCII character two to four bytes; for example,
                // a Chinese character such as 加 takes three.
                ByteBuffer buffer = ByteBuffer.wrap(message.toString().getBytes(Charset.forName("UTF-8")));
                DataChannel.Buffer buf = new DataChannel.Buffer(buffer, false);
                publisher.dataChannel.send(buf);
            }
        } catch (JSONException e) {
            // A JSON failure reaches the observer as E50000.
            publisher.mObserver.errors(Errors.E50000);
        }
    }
}
