/*
 * Forwards each encoded video packet to the shared RTC player, adding the player's current
 * black-frame flag.
 */
package app.liveplayer.internal;

import com.ixtavan.baijiashilian.liveplayer.LivePlayer;
import com.ixtavan.baijiashilian.liveplayer.VideoCapturerAndroid;

import java.nio.ByteBuffer;

public class EncodedFrameCallback implements VideoCapturerAndroid.OnFrameEncodeCompleteCallback {
    /**
     * Read on every packet, so a change to isSendBlackFrame takes effect on the next frame.
     */
    public final LivePlayer player;

    public EncodedFrameCallback(LivePlayer livePlayer) {
        player = livePlayer;
    }
    @Override
    public void onFrameEncodeComplete(ByteBuffer buf, long timestampNs, int encodingTimeMs, int cmOffsetFlag) {
        if (LivePlayer.rtcPlayer != null) {
            // The length passed is buf.limit(), the buffer's readable end, not its remaining
            // count.
            LivePlayer.rtcPlayer.onRecvVideoCapturedPacket(buf, buf.limit(), timestampNs, encodingTimeMs, cmOffsetFlag, player.isSendBlackFrame);
        }
    }
}
