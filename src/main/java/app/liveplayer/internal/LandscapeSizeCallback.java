/*
 * When capture switches to landscape, sets the RTC capture size to the configured width with a 4:3
 * height. Frame rate, bitrate and key-frame interval come from the player.
 */
package app.liveplayer.internal;

import com.ixtavan.baijiashilian.liveplayer.LivePlayer;
import com.ixtavan.baijiashilian.liveplayer.VideoCapturerAndroid;

public class LandscapeSizeCallback implements VideoCapturerAndroid.OnLandscapeVideoSizeCallback {
    public final LivePlayer player;

    public LandscapeSizeCallback(LivePlayer livePlayer) {
        player =  livePlayer;
    }
    @Override
    public void onLandscapeVideoSize() {

        // Height is width*3/4 in integer math: a width of 640 gives 480, and 641 gives 1923/4 =
        // 480. The bitrate is multiplied by 1000.
        LivePlayer.rtcPlayer.setVideoCaptureCapability(player.captureVideoWidth,
                player.captureVideoWidth*3/4, player.captureVideoMaxFps,
                player.captureVideoKbps * 1000, player.caputreVideoKeyFrameInterval);
    }
}
