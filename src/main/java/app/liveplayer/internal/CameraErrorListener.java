/*
 * Camera error callback that builds a message from the error code, logs it, and passes both the
 * code and the message to the capturer's events handler when one is set.
 */
package app.liveplayer.internal;

import android.hardware.Camera;

import com.ixtavan.baijiashilian.liveplayer.AVLogger;
import com.ixtavan.baijiashilian.liveplayer.VideoCapturerAndroid;

public class CameraErrorListener implements Camera.ErrorCallback {

    public final VideoCapturerAndroid capturer;
    public CameraErrorListener(VideoCapturerAndroid videoCapturerAndroid) {
        this.capturer = videoCapturerAndroid;
    }

    @Override
    public void onError(int error, Camera camera) {
        String errorMessage;
        // Codes other than CAMERA_ERROR_SERVER_DIED are reported by number.
        if (error == Camera.CAMERA_ERROR_SERVER_DIED) {
            errorMessage = "Camera server died!";
        } else {
            errorMessage = "Camera error: " + error;
        }
        AVLogger.e(VideoCapturerAndroid.TAG, errorMessage);
        // The handler is read from the capturer at the time of each error, so a handler set or
        // cleared later is taken into account.
        if (capturer.eventsHandler != null) {
            capturer.eventsHandler.onCameraError(error, errorMessage);
        }
    }
}
