/*
 * A data channel observer whose callbacks all do nothing. The publisher passed in is not kept, so
 * every channel event is discarded.
 */
package rtc.peer;

import com.baijiayun.bjyrtcsdk.Peer.Publisher;

import org.webrtc.DataChannel;

public class NoopDataChannelObserver implements DataChannel.Observer {

    public NoopDataChannelObserver(Publisher publisher) {
    }

    @Override
    public void onBufferedAmountChange(long previousAmount) {

    }

    @Override
    public void onStateChange() {

    }

    @Override
    public void onMessage(DataChannel.Buffer buffer) {
    }
}
