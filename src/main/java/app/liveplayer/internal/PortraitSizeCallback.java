/*
 * When capture switches to portrait, sets the RTC capture size to the configured height with a 3:4
 * width. Frame rate, bitrate and key-frame interval come from the player.
 */
package app.liveplayer.internal;

import com.ixtavan.baijiashilian.liveplayer.LivePlayer;
import com.ixtavan.baijiashilian.liveplayer.VideoCapturerAndroid;

public class PortraitSizeCallback implements VideoCapturerAndroid.OnPortraitVideoSizeCallback {
    public final LivePlayer player;

    public PortraitSizeCallback(LivePlayer livePlayer) {
        player = livePlayer;
    }
    @Override
    public void onPortraitVideoSize() {

        // Width is height*3/4 in integer math, so a height of 640 gives a width of 480. The
        // bitrate is multiplied by 1000.
        LivePlayer.rtcPlayer.setVideoCaptureCapability(player.captureVideoHeight * 3/4,
                player.captureVideoHeight, player.captureVideoMaxFps,
                player.captureVideoKbps * 1000, player.caputreVideoKeyFrameInterval);
    }
}
