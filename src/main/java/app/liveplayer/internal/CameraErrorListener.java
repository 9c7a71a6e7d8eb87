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
        // 100 is Camera.CAMERA_ERROR_SERVER_DIED. Other codes are reported by number.
        if (error == 100) {
            errorMessage = "Camera server died!";
        } else {
            errorMessage = "Camera error: " + error;
        }
        AVLogger.e(VideoCapturerAndroid.TAG, errorMessage);
        // Without a handler, the error is only logged.
        if (capturer.eventsHandler != null) {
            capturer.eventsHandler.onCameraError(error, errorMessage);
        }
    }
}
