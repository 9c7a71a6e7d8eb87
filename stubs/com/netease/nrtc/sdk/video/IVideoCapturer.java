// Stand-in for the RTC SDK's capturer: start/stop and the observer that takes its frames.
package com.netease.nrtc.sdk.video;

public interface IVideoCapturer {
    interface VideoCapturerObserver {
        int onByteBufferFrameCaptured(byte[] data, int length, int width, int height, int rotation, int frameFps, int format, long timestamp, boolean mirrored);

        void onCapturerStarted(boolean success);

        void onCapturerStopped();

        int onTextureFrameCaptured(int width, int height, int textureId, float[] transformMatrix, int rotation, int frameFps, long timestamp, boolean mirrored);
    }

    void onStart();

    void onStop();

    void registerObserver(VideoCapturerObserver observer);
}
