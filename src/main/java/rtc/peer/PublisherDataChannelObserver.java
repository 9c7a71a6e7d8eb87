/*
 * Handles file-transfer replies that arrive on the publisher's data channel. Each message is
 * decoded as UTF-8 JSON. Only messages with type "response" and response "file" act, using the
 * name and purpose found in "content". "agree" starts the actual transfer through
 * sendFileInternal. "finish" sets the publisher's file state to free and clears the file, its size
 * and its input stream so that a new file can be offered.
 */
package rtc.peer;

import com.baijiayun.bjyrtcsdk.Common.Errors;
import com.baijiayun.bjyrtcsdk.Peer.Peer;
import com.baijiayun.bjyrtcsdk.Peer.Publisher;

import java.nio.charset.StandardCharsets;

import org.json.JSONException;
import org.json.JSONObject;
import org.webrtc.DataChannel;

public class PublisherDataChannelObserver implements DataChannel.Observer {
    private final Publisher publisher;

    public PublisherDataChannelObserver(Publisher publisher) {
        this.publisher = publisher;
    }

    @Override
    public void onBufferedAmountChange(long previousAmount) {

    }

    @Override
    public void onStateChange() {

    }

    @Override
    public void onMessage(DataChannel.Buffer buffer) {
        byte[] bytes = Peer.buffer2Bytes(buffer.data);
        String dataChannelString = new String(bytes, StandardCharsets.UTF_8);
        try {
            JSONObject jsonObject = new JSONObject(dataChannelString);
            // content, type and response are all read before the type check. Any message lacking
            // one of them, even an unrelated one, therefore goes to the E50000 error path.
            JSONObject content = jsonObject.getJSONObject("content");
            String type = jsonObject.getString("type");
            String response = jsonObject.getString("response");
            if (type.equals("response") && response.equals("file")) {
                String name = content.getString("name");
                String purpose = content.getString("purpose");
                // Replies naming a different file than the current one, or coming with no current
                // file, are ignored.
                if (publisher.file != null && name.equals(publisher.file.getName())) {
                    // A purpose other than "finish" or "agree" is ignored.
                    if (purpose.equals("finish")) {
                        publisher.fileState = Peer.FileState.FREE;
                        publisher.file = null;
                        publisher.fileSize = 0.0;
                        publisher.bufferedInputStream = null;
                    } else if (purpose.equals("agree")) {
                        publisher.sendFileInternal();
                    }
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
            publisher.mObserver.errors(Errors.E50000);
        }
    }
}
