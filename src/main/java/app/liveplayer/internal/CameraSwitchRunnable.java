/*
 * Camera-thread task that switches the active camera and reports the outcome to an optional
 * handler.
 */
package app.liveplayer.internal;

import android.hardware.Camera;

import com.ixtavan.baijiashilian.liveplayer.VideoCapturerAndroid;

public class CameraSwitchRunnable implements Runnable {
    public final VideoCapturerAndroid capturer;
    public final VideoCapturerAndroid.CameraSwitchHandler handler;
    public CameraSwitchRunnable(VideoCapturerAndroid capturerAndroid,VideoCapturerAndroid.CameraSwitchHandler handler) {
        this.capturer = capturerAndroid;
        this.handler = handler;
    }

    @Override
    public void run() {
        // A null camera means capture has stopped, so no switch is attempted and only an error is
        // reported.
        if(capturer.camera == null) {
            if(handler != null) {
                handler.onCameraSwitchError("Camera is stopped.");
            }

        } else {
            capturer.switchCameraOnCameraThread();
            // The pending flag is cleared under pendingCameraSwitchLock after the switch has run
            // and before the handler is told.
            synchronized(capturer.pendingCameraSwitchLock) {
                capturer.pendingCameraSwitch = false;
            }

            if(handler != null) {
                // True means the front camera is now active.
                handler.onCameraSwitchDone(capturer.info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT);
            }

        }
    }
}
