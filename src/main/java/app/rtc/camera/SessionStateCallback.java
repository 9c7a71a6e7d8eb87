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
        // When k returns null the configured session is neither stored nor given a request.
        if (AgoraBufferedCamera2.k(this.camera) == null) {
            return;
        }
        // The session is stored before the request is built and started through b.
        AgoraBufferedCamera2.a(this.camera, cameraCaptureSession);
        try {
            AgoraBufferedCamera2.a(this.camera, AgoraBufferedCamera2.d(this.camera).build());
            AgoraBufferedCamera2.b(this.camera).setRepeatingRequest(AgoraBufferedCamera2.c(this.camera), AgoraBufferedCamera2.e(this.camera), AgoraBufferedCamera2.f(this.camera));
        } catch (CameraAccessException | IllegalStateException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onConfigureFailed(CameraCaptureSession cameraCaptureSession) {
        // Configuration failure is only logged; no state changes.
        Log.e(AgoraBufferedCamera2.b, "Configure camera failed");
    }
}
