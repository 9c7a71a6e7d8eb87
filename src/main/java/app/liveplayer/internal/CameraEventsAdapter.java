/*
 * Handles camera capture events for the player. After a camera server crash it restarts capture
 * with the player's stored resolution, frame rate, bitrate and beauty level. Open results go to
 * the player's listener, and the index of the camera being opened is recorded on the player. The
 * retry budget lives in the player's retryCameraCount, which this class only increments.
 */
package app.liveplayer.internal;

import android.hardware.Camera;

import com.ixtavan.baijiashilian.liveplayer.AVLogger;
import com.ixtavan.baijiashilian.liveplayer.FileLog;
import com.ixtavan.baijiashilian.liveplayer.LivePlayer;
import com.ixtavan.baijiashilian.liveplayer.VideoCapturerAndroid;

public class CameraEventsAdapter implements VideoCapturerAndroid.CameraEventsHandler {

    /**
     * Shared player state, read and written by the camera callbacks.
     */
    public final LivePlayer player;

    public CameraEventsAdapter(LivePlayer livePlayer) {
        player = livePlayer;
    }
    /**
     * Only the server-died error triggers recovery, and only while video capture is active. Every
     * other error is just logged.
     */
    @Override
    public void onCameraError(int errorState, String errorDescription) {
        AVLogger.e(LivePlayer.TAG, "onCameraError : " + errorDescription);
        FileLog.e(LivePlayer.class, LivePlayer.TAG, "onCameraError : " + errorDescription);
        // camera service died; retry up to 10 times
        if(errorState == Camera.CAMERA_ERROR_SERVER_DIED && player.isVideoCapturing) {
            // Post-increment compares the old value, so counts 0 through 9 pass and at most 10
            // restarts happen. The counter still grows on later failures.
            if(player.retryCameraCount++ < 10) {
                AVLogger.d(LivePlayer.TAG, "Camera service died, try to restart camera service");
                FileLog.d(LivePlayer.class, LivePlayer.TAG, "Camera service died, try to restart camera service.");
                // If stop is interrupted, the exception is logged and capture is still restarted.
                try {
                    player.videoCapturer.stopCapture();
                } catch (InterruptedException e) {
                    AVLogger.e(LivePlayer.TAG, e);
                }
                // The bitrate is passed multiplied by 1000, so a captureVideoKbps of 500 becomes
                // 500000.
                player.videoCapturer.startCapture(player.captureVideoWidth, player.captureVideoHeight, player.captureVideoMaxFps,
                        player.captureVideoKbps * 1000, player.beautyLevel, player.context);
            }
        }
    }

    @Override
    public void onCameraOpenFailed() {
        AVLogger.e(LivePlayer.TAG, "onCameraOpenFailed");
        FileLog.e(LivePlayer.class, LivePlayer.TAG, "onCameraOpenFailed.");
        // Failures are reported with argument false. RTCMessageHandler reports a native
        // open-camera failure the same way.
        if(player.livePlayerListener != null)
            player.livePlayerListener.onOpenCameraFailed(false);
    }

    @Override
    public void onCameraOpening(int cameraIndex) {
        // Stores the camera index on the player as soon as opening begins, before success is
        // known.
        player.curCameraId = cameraIndex;
    }

    /**
     * Intentionally empty: no first-frame or close handling is needed.
     */
    @Override
    public void onFirstFrameAvailable() {

    }

    @Override
    public void onCameraOpenSuccess() {
        AVLogger.d(LivePlayer.TAG, "onCameraOpenSuccess");
        FileLog.d(LivePlayer.class, LivePlayer.TAG, "onCameraOpenSuccess.");
        if(player.livePlayerListener != null)
            player.livePlayerListener.onOpenCameraSuccess();
    }

    @Override
    public void onCameraClosed() {

    }
}
