// Stand-in for Agora's buffered Camera2 source component: the state its camera callbacks read and write, under the accessor names they call.
package io.agora.rtc.mediaio;

import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CaptureRequest;
import android.os.Handler;

import java.util.concurrent.Semaphore;

public class AgoraBufferedCamera2 {
    public static final String b = "AgoraBufferedCamera2";
    public final Semaphore openCloseLock = new Semaphore(0);
    public CameraDevice cameraDevice;
    public CameraCaptureSession session;
    public CaptureRequest.Builder requestBuilder;
    public CaptureRequest request;
    public CameraCaptureSession.CaptureCallback captureCallback;
    public Handler handler;
    /** 0 preview, 1 waiting for focus lock, 2 waiting for precapture, 3 waiting for non-precapture. */
    public int state;
    public int previewsStarted;

    public static void a(AgoraBufferedCamera2 cam, CameraDevice device) { cam.cameraDevice = device; }

    public static void a(AgoraBufferedCamera2 cam, CameraCaptureSession session) { cam.session = session; }

    public static void a(AgoraBufferedCamera2 cam, CaptureRequest request) { cam.request = request; }

    public static void a(AgoraBufferedCamera2 cam, int state) { cam.state = state; }

    public static CameraCaptureSession b(AgoraBufferedCamera2 cam) { return cam.session; }

    public static CaptureRequest c(AgoraBufferedCamera2 cam) { return cam.request; }

    public static CaptureRequest.Builder d(AgoraBufferedCamera2 cam) { return cam.requestBuilder; }

    public static CameraCaptureSession.CaptureCallback e(AgoraBufferedCamera2 cam) { return cam.captureCallback; }

    public static Handler f(AgoraBufferedCamera2 cam) { return cam.handler; }

    public static Semaphore j(AgoraBufferedCamera2 cam) { return cam.openCloseLock; }

    public static CameraDevice k(AgoraBufferedCamera2 cam) { return cam.cameraDevice; }

    /** Starts the preview on the opened camera. */
    public static void l(AgoraBufferedCamera2 cam) { cam.previewsStarted++; }

    public static int m(AgoraBufferedCamera2 cam) { return cam.state; }
}
