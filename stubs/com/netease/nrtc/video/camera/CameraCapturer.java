// Stand-in for the RTC SDK's camera capturer: a plain capturer whose camera never opens (no camera device here).
package com.netease.nrtc.video.camera;

import android.content.Context;

import com.netease.nrtc.sdk.video.IVideoCapturer;
import com.netease.nrtc.video.gl.SurfaceTextureHelper;

public class CameraCapturer implements IVideoCapturer {
    public interface CameraEvents {
        void onCameraError(String message);

        void onCameraClosed();

        void onCameraOpening(String cameraName);

        void onCameraFreezed(String message);

        void onCameraOpened();
    }

    public interface CameraSwitchEvents {
        void onCameraSwitchDone(boolean front);

        void onCameraSwitchError(String message);
    }

    private VideoCapturerObserver observer;
    private CameraEvents events;

    public static boolean isFrontFacing(String cameraName) {
        return cameraName != null && cameraName.contains("front");
    }

    public void initialize(Context context, boolean front, SurfaceTextureHelper helper, CameraEvents events, CameraSwitchEvents switchEvents) {
        this.events = events;
    }

    public void startCapture(int width, int height, int fps) {
        // Opens no camera: always reports the "no camera" error and a failed start, where the
        // SDK's capturer opens the device camera.
        if (events != null) {
            events.onCameraError("no camera");
        }
        if (observer != null) {
            observer.onCapturerStarted(false);
        }
    }

    public void stopCapture() {
        if (observer != null) {
            observer.onCapturerStopped();
        }
    }

    public void changeCaptureFormat(int width, int height, int fps) {
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onStop() {
    }

    @Override
    public void registerObserver(VideoCapturerObserver observer) {
        this.observer = observer;
    }
}
