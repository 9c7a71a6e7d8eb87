// Stand-in for the RTC SDK's RemoteStream (com.baijiayun.bjyrtcsdk.Stream): a subscribed stream.
package com.baijiayun.bjyrtcsdk.Stream;

import org.webrtc.AudioTrack;
import org.webrtc.VideoTrack;

public class RemoteStream extends AbstractStream {
    public RemoteStream(String id, VideoTrack videoTrack, AudioTrack audioTrack) {
        super(id, videoTrack, audioTrack);
    }

    public void setAudioEnabled(boolean enabled) {
        if (audioTrack != null) audioTrack.setEnabled(enabled);
    }
}
