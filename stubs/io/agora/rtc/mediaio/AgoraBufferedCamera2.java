// Stand-in for Agora's buffered Camera2 source component: the state its camera callbacks read and write, through static accessors named by what they reach.
package io.agora.rtc.mediaio;

import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.CameraAccessException;
import android.os.Handler;

import app.rtc.camera.CaptureResultCallback;
import app.rtc.camera.SessionStateCallback;

import java.util.Collections;
import java.util.concurrent.Semaphore;

public class AgoraBufferedCamera2 {
    public static final String TAG = "AgoraBufferedCamera2";
    public final Semaphore openCloseLock = new Semaphore(0);
    public CameraDevice cameraDevice;
    public CameraCaptureSession session;
    public CaptureRequest.Builder requestBuilder;
    public CaptureRequest request;
    public CameraCaptureSession.CaptureCallback captureCallback = new CaptureResultCallback(this);
    public Handler handler;
    /** 0 preview, 1 waiting for focus lock, 2 waiting for precapture, 3 waiting for non-precapture. */
    public int state;

    public static void setCameraDevice(AgoraBufferedCamera2 cam, CameraDevice device) { cam.cameraDevice = device; }

    public static void setCaptureSession(AgoraBufferedCamera2 cam, CameraCaptureSession session) { cam.session = session; }

    public static void setCaptureRequest(AgoraBufferedCamera2 cam, CaptureRequest request) { cam.request = request; }

    public static void setState(AgoraBufferedCamera2 cam, int state) { cam.state = state; }

    public static CameraCaptureSession getCaptureSession(AgoraBufferedCamera2 cam) { return cam.session; }

    public static CaptureRequest getCaptureRequest(AgoraBufferedCamera2 cam) { return cam.request; }

    public static CaptureRequest.Builder getRequestBuilder(AgoraBufferedCamera2 cam) { return cam.requestBuilder; }

    public static CameraCaptureSession.CaptureCallback getCaptureCallback(AgoraBufferedCamera2 cam) { return cam.captureCallback; }

    public static Handler getHandler(AgoraBufferedCamera2 cam) { return cam.handler; }

    public static Semaphore getOpenCloseLock(AgoraBufferedCamera2 cam) { return cam.openCloseLock; }

    public static CameraDevice getCameraDevice(AgoraBufferedCamera2 cam) { return cam.cameraDevice; }

    /** Starts the preview session on the opened camera (frames go nowhere here). */
    public static void startPreviewSession(AgoraBufferedCamera2 cam) {
        try {
            cam.requestBuilder = cam.cameraDevice.createCaptureRequest(CameraDevice.TEMPLATE_PREVIEW);
            cam.cameraDevice.createCaptureSession(Collections.emptyList(), new SessionStateCallback(cam), cam.handler);
        } catch (CameraAccessException e) {
            e.printStackTrace();
        }
    }

    public static int getState(AgoraBufferedCamera2 cam) { return cam.state; }
}
