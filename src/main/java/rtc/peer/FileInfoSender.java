/*
 * Builds a JSON announcement of a file and sends it as one UTF-8 frame over the publisher's data
 * channel when run. The file's type, name and size are nested under "file", and the top level has
 * type "file". A JSON build failure is reported to the publisher's observer as E50000.
 */
package rtc.peer;

import android.util.Log;

import com.baijiayun.bjyrtcsdk.Common.Errors;
import com.baijiayun.bjyrtcsdk.Peer.Publisher;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;

import org.json.JSONException;
import org.json.JSONObject;
import org.webrtc.DataChannel;

public class FileInfoSender implements Runnable {

    private final Publisher publisher;
    private final String type;
    private final String name;
    private final double size;

    public FileInfoSender(Publisher publisher, String type, String name, double size) {
        this.publisher = publisher;
        this.type = type;
        this.name = name;
        this.size = size;
    }

    @Override
    public void run() {
        JSONObject data = new JSONObject();
        JSONObject fileInfo = new JSONObject();

        try {
            data.put("type", "file");
            fileInfo.put("type", type);
            fileInfo.put("name", name);
            fileInfo.put("size", size);

            data.put("file", fileInfo);

            String message = data.toString();

            Log.v("bjyrtc-BJYRTCPublisher", data.toString());

            // The channel is checked when the task runs, so an absent or not-open channel drops
            // the announcement without any error.
            if (publisher.dataChannel != null && publisher.dataChannel.state() == DataChannel.State.OPEN) {
                ByteBuffer buffer = ByteBuffer.wrap(message.getBytes(Charset.forName("UTF-8")));
                // The false flag marks the frame as text rather than binary, which matches the
                // JSON string payload.
                DataChannel.Buffer buf = new DataChannel.Buffer(buffer, false);
                publisher.dataChannel.send(buf);
            }
        } catch (JSONException e) {
            publisher.mObserver.errors(Errors.E50000);
        }
    }
}
