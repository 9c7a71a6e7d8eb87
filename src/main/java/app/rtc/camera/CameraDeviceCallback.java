/*
 * Reacts to Camera2 device state changes for an AgoraBufferedCamera2, with every callback
 * releasing the camera's open-close lock. On open it stores the device and starts building the
 * preview session; on disconnect or error it closes the device and clears the stored reference.
 */
package app.rtc.camera;

import android.hardware.camera2.CameraDevice;

import io.agora.rtc.mediaio.AgoraBufferedCamera2;

public class CameraDeviceCallback extends CameraDevice.StateCallback {
    public final AgoraBufferedCamera2 camera;

    public CameraDeviceCallback(AgoraBufferedCamera2 agoraBufferedCamera2) {
        this.camera = agoraBufferedCamera2;
    }

    @Override
    public void onOpened(CameraDevice cameraDevice) {
        // Every callback releases the open-close lock first; onOpened does so before storing the device.
        AgoraBufferedCamera2.getCameraOpenCloseLock(this.camera).release();
        AgoraBufferedCamera2.setCameraDevice(this.camera, cameraDevice);
        // The device is stored before the preview session is created, because
        // SessionStateCallback.onConfigured drops the session when no device is set.
        AgoraBufferedCamera2.createCameraPreviewSession(this.camera);
    }

    @Override
    public void onDisconnected(CameraDevice cameraDevice) {
        AgoraBufferedCamera2.getCameraOpenCloseLock(this.camera).release();
        cameraDevice.close();
        AgoraBufferedCamera2.setCameraDevice(this.camera, null);
    }

    @Override
    public void onError(CameraDevice cameraDevice, int error) {
        AgoraBufferedCamera2.getCameraOpenCloseLock(this.camera).release();
        // The error code is not inspected, so every error is handled exactly like a disconnect.
        cameraDevice.close();
        AgoraBufferedCamera2.setCameraDevice(this.camera, null);
    }
}
