/*
 * Forwards each raw captured camera frame to the shared RTC player, together with its byte length,
 * timestamp and camera id.
 */
package app.liveplayer.internal;

import com.ixtavan.baijiashilian.liveplayer.LivePlayer;
import com.ixtavan.baijiashilian.liveplayer.VideoCapturerAndroid;

public class CapturedFrameCallback implements VideoCapturerAndroid.OnFrameCapturedCallback {
    /**
     * The player argument is not kept, because the callback only uses the static rtcPlayer.
     */
    public CapturedFrameCallback(LivePlayer livePlayer) {
    }

    @Override
    public void onFrameCaptured(byte[] yuvFrame, long timestampNs, int rotation, int cameraId) {
        // While no RTC player exists, frames are dropped. The rotation value is not forwarded.
        if (LivePlayer.rtcPlayer != null) {
            LivePlayer.rtcPlayer.onRecvVideoCapturedFrame(yuvFrame, yuvFrame.length, timestampNs, cameraId);
        }
    }
}
