// Stand-in for the RTC SDK's audio source base: start/stop, optional write/read, data and state callbacks.
package com.netease.nrtc.voice.device;

public abstract class AudioSource {
    public boolean effectsEnabled;

    public interface DataCallback {
        void onAudioData(byte[] data, int length, int sampleRate, int channels, long timestamp);
    }

    public interface ErrorCallback {
        default void onRecordError(String error) {}

        default void onRecordStopped() {}

        default void onRecordStarting() {}

        default void onRecordStarted() {}

        default void onStarting() {}

        default void onStarted() {}

        default void onStopped() {}

        default void onError(String error) {}

        default void onRecordingError(String error) {}
    }

    public abstract boolean startRecording(int a, int b, int c);

    public abstract void stopRecording();

    // sources fed from outside override this; a microphone source takes no writes
    public int write(byte[] data, int length, int sampleRate, int channel, int bitPerSample, boolean block) {
        return -1;
    }

    public int readBytes(byte[] buffer, int bufferSize, int sampleRate, int bitDepth, int captureTime, boolean applyAEC) {
        return -1;
    }
}
