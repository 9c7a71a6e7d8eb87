package app.rtc.camera;

import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.util.Log;

import io.agora.rtc.mediaio.AgoraBufferedCamera2;

public class SessionStateCallback extends CameraCaptureSession.StateCallback {
    public final AgoraBufferedCamera2 camera;

    public SessionStateCallback(AgoraBufferedCamera2 agoraBufferedCamera2) {
        this.camera = agoraBufferedCamera2;
    }

    @Override
    public void onConfigured(CameraCaptureSession cameraCaptureSession) {
        // With no camera device the configured session is neither stored nor given a request.
        if (AgoraBufferedCamera2.getCameraDevice(this.camera) == null) {
            return;
        }
        // The session is stored before the request is built and started on it.
        AgoraBufferedCamera2.setCaptureSession(this.camera, cameraCaptureSession);
        try {
            AgoraBufferedCamera2.setCaptureRequest(this.camera, AgoraBufferedCamera2.getRequestBuilder(this.camera).build());
            AgoraBufferedCamera2.getCaptureSession(this.camera).setRepeatingRequest(AgoraBufferedCamera2.getCaptureRequest(this.camera), AgoraBufferedCamera2.getCaptureCallback(this.camera), AgoraBufferedCamera2.getHandler(this.camera));
        } catch (CameraAccessException | IllegalStateException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onConfigureFailed(CameraCaptureSession cameraCaptureSession) {
        // Configuration failure is only logged; no state changes.
        Log.e(AgoraBufferedCamera2.TAG, "Configure camera failed");
    }
}
