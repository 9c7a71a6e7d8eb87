/*
 * Runs each progressed and completed capture result of a Camera2 session through one check keyed
 * on the camera's integer state. Only state 2 changes anything: when the auto-exposure state is
 * precapture, flash-required or absent, the camera's state is set to 3. States 1 and 3 read the
 * focus or exposure values, and other states fall through the switch.
 */
package app.rtc.camera;

import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.CaptureResult;
import android.hardware.camera2.TotalCaptureResult;

import io.agora.rtc.mediaio.AgoraBufferedCamera2;

public class CaptureResultCallback extends CameraCaptureSession.CaptureCallback {
    public final AgoraBufferedCamera2 camera;

    public CaptureResultCallback(AgoraBufferedCamera2 agoraBufferedCamera2) {
        this.camera = agoraBufferedCamera2;
    }

    @Override
    public void onCaptureProgressed(CameraCaptureSession cameraCaptureSession, CaptureRequest captureRequest, CaptureResult captureResult) {
        // Partial results go through the same check as completed ones, so the state can advance
        // before a capture finishes.
        processResult(captureResult);
    }

    @Override
    public void onCaptureCompleted(CameraCaptureSession cameraCaptureSession, CaptureRequest captureRequest, TotalCaptureResult totalCaptureResult) {
        processResult(totalCaptureResult);
    }

    public final void processResult(CaptureResult captureResult) {
        // Branches on the camera's capture state.
        switch (AgoraBufferedCamera2.getState(this.camera)) {
            case 1:
                Integer afState = captureResult.get(CaptureResult.CONTROL_AF_STATE);
                // Either locked focus outcome passes, whether or not focus succeeded; scanning or
                // inactive focus states go straight to the break.
                if (afState != null && (CaptureResult.CONTROL_AF_STATE_FOCUSED_LOCKED == afState || CaptureResult.CONTROL_AF_STATE_NOT_FOCUSED_LOCKED == afState)) {
                    Integer focusedAeState = captureResult.get(CaptureResult.CONTROL_AE_STATE);
                    if (focusedAeState != null) {
                        focusedAeState.intValue();
                    }
                }
                break;
            case 2:
                Integer aeState = captureResult.get(CaptureResult.CONTROL_AE_STATE);
                // A null AE state also moves to 3, so devices that report none do not stall here.
                if (aeState == null || aeState == CaptureResult.CONTROL_AE_STATE_PRECAPTURE || aeState == CaptureResult.CONTROL_AE_STATE_FLASH_REQUIRED) {
                    // Example: in state 2 a result with AE state FLASH_REQUIRED sets state 3, so
                    // the next result is examined under case 3.
                    AgoraBufferedCamera2.setState(this.camera, 3);
                }
                break;
            case 3:
                Integer waitingAeState = captureResult.get(CaptureResult.CONTROL_AE_STATE);
                if (waitingAeState != null) {
                    waitingAeState.intValue();
                }
                break;
        }
    }
}
