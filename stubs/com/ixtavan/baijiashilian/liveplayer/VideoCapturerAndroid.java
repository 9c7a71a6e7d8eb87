// Stand-in for the player SDK's VideoCapturerAndroid (com.ixtavan.baijiashilian.liveplayer): the camera capturer's state and camera-thread entry points, plain (no device).
package com.ixtavan.baijiashilian.liveplayer;

import android.content.Context;
import android.hardware.Camera;
import android.os.Handler;

import org.webrtc.ThreadUtils;

import java.nio.ByteBuffer;
import java.util.HashSet;
import java.util.Set;

public class VideoCapturerAndroid {
    public static final String TAG = "VideoCapturerAndroid";

    public static class CameraStatistics {
        public final ThreadUtils.ThreadChecker threadChecker = new ThreadUtils.ThreadChecker();
        public int frameCount;
        public final Set<Long> pendingTimestamps = new HashSet<>();
    }

    public interface CameraSwitchHandler {
        void onCameraSwitchDone(boolean isFrontCamera);
        void onCameraSwitchError(String errorDescription);
    }

    public interface OnFrameCapturedCallback {
        void onFrameCaptured(byte[] yuvFrame, long timestampNs, int rotation, int cameraId);
    }

    public interface OnFrameEncodeCompleteCallback {
        void onFrameEncodeComplete(ByteBuffer buf, long timestampNs, int encodingTimeMs, int cmOffsetFlag);
    }

    public interface OnLandscapeVideoSizeCallback {
        void onLandscapeVideoSize();
    }

    public interface OnPortraitVideoSizeCallback {
        void onPortraitVideoSize();
    }

    public interface CameraEventsHandler {
        void onCameraError(int errorState, String errorDescription);
        void onCameraOpenFailed();
        void onCameraOpening(int cameraIndex);
        void onFirstFrameAvailable();
        void onCameraOpenSuccess();
        void onCameraClosed();
    }

    public final CameraStatistics cameraStatistics = new CameraStatistics();
    public Handler cameraThreadHandler;
    public Camera camera;
    public final Object pendingCameraSwitchLock = new Object();
    public boolean pendingCameraSwitch;
    public Camera.CameraInfo info = new Camera.CameraInfo();
    public CameraEventsHandler eventsHandler;

    public void switchCameraOnCameraThread() {}
    public void onOutputFormatRequestOnCameraThread(int width, int height, int frameRate) {}
    public void startCaptureOnCameraThread(int width, int height, int frameRate, int captureFormat, Context context) {}
    public void startPreviewOnCameraThread(int width, int height, int frameRate) {}
    public void stopCaptureOnCameraThread() {}
    public void stopCapture() throws InterruptedException {}
    public void startCapture(int width, int height, int frameRate, int bps, int beautyLevel, Context context) {}
}
