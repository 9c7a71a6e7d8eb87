/*
 * Captures 16-bit PCM from the microphone through AudioRecord and pushes it to callback one 10 ms
 * frame at a time. startRecording builds the recorder through initRecording and createRecorder,
 * starts it, then launches CaptureThread. That thread reads full frames and counts them in
 * frameCounter. freezeChecker runs on the HandlerUtil handler every 2 s and drains that count to
 * detect a stall. stopRecording undoes this in order: cancel the checker, stop and join the thread
 * (which calls recorder.stop itself), release hardware effects, then release the recorder.
 * Failures go to errorCallback and AudioDeviceHelper.reportDeviceError.
 */
package com.netease.nrtc.voice.device.capture;

import android.annotation.SuppressLint;
import android.content.Context;
import android.media.AudioDeviceInfo;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.AudioRouting;
import android.os.Process;
import android.os.SystemClock;

import com.netease.nrtc.base.BuildVersion;
import com.netease.nrtc.base.PermissionUtils;
import com.netease.nrtc.base.Trace;
import com.netease.nrtc.base.thread.HandlerUtil;
import com.netease.nrtc.voice.device.AudioDeviceHelper;
import com.netease.nrtc.voice.device.AudioEffectConfig;
import com.netease.nrtc.voice.device.AudioSource;

import java.nio.ByteBuffer;

public class AudioRecordSource extends AudioSource {

    private static final String TAG = "AudioSource";
    private static final String AUDIO_RECORD_THREAD_NAME = "nrtc_audio_source";
    private static final long AUDIO_RECORD_THREAD_JOIN_TIMEOUT_MS = 500L;

    /**
     * Holds the frames delivered since the last watchdog tick. takeCount reads and resets in one
     * call, so each tick sees only its own 2 s window.
     */
    private static class FrameCounter {

        public int count = 0;

        public void increment() {
            count++;
        }

        public int takeCount() {
            int ret = count;
            count = 0;
            return ret;
        }
    }

    public Context context;
    public DataCallback callback;
    // The callback given at construction: stopRecording clears callback, startRecording sets it again.
    private final DataCallback givenCallback;
    public ErrorCallback errorCallback;

    public byte[] buffer;
    public AudioRecord recorder;

    public byte[] farEndBuffer;
    public ByteBuffer byteBuffer;
    public CaptureThread captureThread;

    public AudioEffectsHardware hardwareEffects;

    public FrameCounter frameCounter = new FrameCounter();
    // Empty watchdog ticks in a row; startRecording starts each recording from none.
    public int stallTicks = 0;

    /**
     * Posted every 2000 ms while recording. An empty window bumps stallTicks and any delivered
     * frame resets it. With the > 6000 test, empty ticks 1 to 3 (2000, 4000, 6000) pass, and the
     * fourth (8000) reports a freeze and stops rescheduling, so a stall is flagged after about 8
     * s.
     */
    public final Runnable freezeChecker = new Runnable() {

        @Override
        public void run() {
            if (frameCounter.takeCount() == 0) {
                stallTicks++;
                if (stallTicks * 2000 > 6000) {
                    notifyRecordingError("Recorder freezed.");
                    return;
                }
            } else {
                stallTicks = 0;
            }
            HandlerUtil.postDelayed(this, 2000L);
        }
    };

    public AudioRouting.OnRoutingChangedListener routingListener;

    public AudioRecordSource(Context context, DataCallback callback, ErrorCallback errorCallback) {
        Trace.info(TAG, -1L, "Audio source use RtcAudioRecorder");
        this.context = context;
        this.callback = callback;
        this.givenCallback = callback;
        this.errorCallback = errorCallback;
        // initRecording configures and enables these effects on each new recorder's session id,
        // and stopRecording releases them.
        this.hardwareEffects = AudioEffectsHardware.create();
    }

    @Override
    public boolean startRecording(int audioSource, int sampleRate, int channels) {
        Trace.info(TAG, -1L, "startRecording");
        // A live recorder means a session is already running; this counts as success and changes
        // nothing.
        if (this.recorder != null) {
            Trace.error(TAG, -1L, "audio recorder is already running");
            return true;
        } else if (this.captureThread != null) {
            // audio thread has not exited in a proper way
            this.captureThread.requestStop();
            Trace.error(TAG, -1L, "audio thread is already running");
        }

        // onStarting fires before any init, so listeners see it even when init or start then
        // fails.
        if (errorCallback != null) {
            errorCallback.onStarting();
        }

        // init record.
        final int framesPerBuffer = initRecording(audioSource, sampleRate, channels);
        // initRecording returns the 10 ms frame count, or -1 on failure. Zero is also treated as
        // failure, which is what a sampleRate below 100 produces.
        if (framesPerBuffer <= 0) {
            reportInitError("init audio recorder error");
            return false;
        }

        // start record.
        try {
            recorder.startRecording();
        } catch (IllegalStateException e) {
            Trace.error(TAG, -1L, "AudioRecord.startRecording failed: " + e.getMessage());
            reportStartError("start audio recorder error");
            releaseRecorder();
            return false;
        }
        // startRecording can return without throwing yet leave the recorder stopped, so the state
        // is checked before a thread is spawned.
        if (recorder.getRecordingState() != AudioRecord.RECORDSTATE_RECORDING) {
            Trace.error(TAG, -1L, "audio recoding state error");
            reportStartError("audio recoding state error");
            releaseRecorder();
            return false;
        }

        // stopRecording nulls callback, so restoring the constructor's callback here lets the same
        // instance record again.
        callback = givenCallback;
        stallTicks = 0;
        // The thread starts only once the recorder is recording, because its run method exits with
        // a runtime error otherwise.
        captureThread = new CaptureThread(AUDIO_RECORD_THREAD_NAME);
        captureThread.start();
        if (errorCallback != null) {
            errorCallback.onStarted();
        }

        // start freeze check.
        HandlerUtil.postDelayed(freezeChecker, 2000L);

        return true;
    }

    @Override
    public void stopRecording() {
        Trace.info(TAG, -1L, "stopRecording");

        // stop freeze check.
        HandlerUtil.getHandler().removeCallbacks(freezeChecker);

        // stop thread.
        if (captureThread != null) {
            // The checker was cancelled above so no stall report fires mid-teardown. The thread is
            // asked to stop and joined for up to 500 ms before the recorder is released, because
            // it still reads from recorder and calls recorder.stop on exit. A timed-out join is
            // reported as a device error and teardown continues.
            captureThread.requestStop();
            if (!HandlerUtil.joinUninterruptibly(captureThread, AUDIO_RECORD_THREAD_JOIN_TIMEOUT_MS)) {
                Trace.error(TAG, -1L, "Join of AudioRecordJavaThread timed out");
                AudioDeviceHelper.reportDeviceError(TAG);
            }
            captureThread = null;
        }
        Trace.info(TAG, -1L, "stop audioThread done");

        if (hardwareEffects != null) {
            hardwareEffects.release();
        }
        Trace.info(TAG, -1L, "stop hardwareEffects done");

        releaseRecorder();
        Trace.info(TAG, -1L, "stop release audio resources done");

        // Clearing callback after release means no frame reaches it between sessions.
        callback = null;

        if (errorCallback != null) {
            errorCallback.onStopped();
        }
    }

    private void reportStartError(String errorMessage) {
        Trace.error(TAG, -1L, "Start recording error: " + errorMessage);
        AudioDeviceHelper.reportDeviceError(TAG);
        if (errorCallback != null) {
            errorCallback.onError(errorMessage);
        }
    }

    private void reportInitError(String errorMessage) {
        Trace.error(TAG, -1L, "Init recording error: " + errorMessage);
        AudioDeviceHelper.reportDeviceError(TAG);
        if (errorCallback != null) {
            errorCallback.onError(errorMessage);
        }
    }

    /**
     * Only the freeze watchdog uses this path, and it signals onRecordingError rather than the
     * onError used by init, start and read failures.
     */
    private void notifyRecordingError(String errorMessage) {
        Trace.error(TAG, -1L, "Run-time recording error: " + errorMessage);
        AudioDeviceHelper.reportDeviceError(TAG);
        if (errorCallback != null) {
            errorCallback.onRecordingError(errorMessage);
        }
    }

    private void reportRuntimeError(String errorMessage) {
        Trace.error(TAG, -1L, "Run-time recording error: " + errorMessage);
        AudioDeviceHelper.reportDeviceError(TAG);
        if (errorCallback != null) {
            errorCallback.onError(errorMessage);
        }
    }

    /**
     * Runs the read loop for one session. running is volatile, so requestStop from another thread
     * ends the loop once the current read returns.
     */
    private class CaptureThread extends Thread {

        public volatile boolean running = true;

        public CaptureThread(String threadName) {
            super(threadName);
        }

        public void requestStop() {
            Trace.info(TAG, -1L, "stop audio capture thread!");
            this.running = false;
        }

        @SuppressLint("NewApi")
        @Override
        public void run() {
            // Urgent-audio priority keeps the 10 ms reads from being starved by other threads.
            Process.setThreadPriority(Process.THREAD_PRIORITY_URGENT_AUDIO);
            Trace.info(TAG, -1L, "run audio capture thread " + HandlerUtil.getThreadInfo());

            // check recording state.
            if (recorder.getRecordingState() != AudioRecord.RECORDSTATE_RECORDING) {
                Trace.error(TAG, -1L, " audio record thread exit, audio recording state error!");
                reportRuntimeError("audio record state error");
                return;
            }

            // check record device
            if (BuildVersion.isAtLeastM()) {
                AudioDeviceInfo currentDevice = recorder.getRoutedDevice();
                if (currentDevice != null) {
                    Trace.info(TAG, -1L, "Routed device: " + AudioDeviceHelper.describeDevice(currentDevice));
                }
            }

            // read record data
            int readBytes;
            long ts;
            while (running) {
                readBytes = recorder.read(buffer, 0, buffer.length);
                // Only reads that fill the whole buffer are delivered and counted. Partial reads,
                // and negative codes other than ERROR_INVALID_OPERATION, are dropped and the loop
                // reads again.
                if (readBytes == buffer.length) {
                    ts = SystemClock.elapsedRealtime();
                    // farEndBuffer and buffer have the same length, both set in initRecording, so
                    // the copy replaces the whole frame.
                    if (effectsEnabled) {
                        // replace the captured data with the far-end buffer
                        System.arraycopy(farEndBuffer, 0, buffer, 0, buffer.length);
                    }
                    if (callback != null) {
                        // buffer is overwritten by the next read, so the data passed here stays
                        // valid only until callback returns unless it is copied.
                        callback.onAudioData(buffer, readBytes, recorder.getSampleRate(), recorder.getChannelCount(), ts);
                    }
                    frameCounter.increment();
                } else if (readBytes == AudioRecord.ERROR_INVALID_OPERATION) {
                    // ERROR_INVALID_OPERATION ends this session's loop and is reported through
                    // onError; the recorder is still stopped below.
                    running = false;
                    reportRuntimeError("audio record read data error");
                }
            }

            // stop recorder
            try {
                // The recorder is stopped on this thread once the loop exits. The catch tolerates
                // a recorder that was already released.
                if (recorder != null) {
                    recorder.stop();
                }
            } catch (IllegalStateException | NullPointerException e) {
                Trace.error(TAG, -1L, "AudioRecord.stop failed: " + e.getMessage());
            }
        }
    }

    @SuppressLint("NewApi")
    private int initRecording(int audioSource, int sampleRate, int channels) {
        Trace.info(TAG, -1L, "AudioRecord(audioSource=" + audioSource + ", sampleRate=" + sampleRate + ", channels=" + channels + ")");

        // Missing permission fails before any buffer or recorder is touched.
        if (!PermissionUtils.hasRecordPermission(context)) {
            Trace.error(TAG, -1L, "No audio record permission!!");
            return -1;
        }

        if (recorder != null) {
            releaseRecorder();
            Trace.warn(TAG, -1L, "InitRecording called twice without StopRecording()");
        }

        // init buffer (10ms, 16 bit samples).
        final int bytesPerFrame = channels * 2;
        // One buffer holds 10 ms of audio. At 48000 Hz stereo, bytesPerFrame is 4 and
        // framesPerBuffer is 480, so buffer is 1920 bytes.
        final int framesPerBuffer = sampleRate / 100;
        buffer = new byte[bytesPerFrame * framesPerBuffer];

        // byteBuffer is direct and matches buffer's length, and farEndBuffer takes its size from
        // that capacity, so all three lengths are equal.
        byteBuffer = ByteBuffer.allocateDirect(buffer.length);

        Trace.debug(TAG, -1L, "byteBuffer.capacity: " + byteBuffer.capacity());

        farEndBuffer = new byte[byteBuffer.capacity()];

        final int channelConfig = channelConfig(channels);

        // get min buffer size which hardware needs.
        final int minBufferSize = AudioRecord.getMinBufferSize(sampleRate, channelConfig, AudioFormat.ENCODING_PCM_16BIT);
        if (minBufferSize == AudioRecord.ERROR || minBufferSize == AudioRecord.ERROR_BAD_VALUE) {
            Trace.error(TAG, -1L, "AudioRecord get mini buffer failed: " + minBufferSize);
            return -1;
        }
        Trace.debug(TAG, -1L, "AudioRecord default mini buffer: " + minBufferSize);
        // Set the buffer appropriately large
        final int bufferSizeInBytes = Math.max(minBufferSize * 2, buffer.length);
        Trace.debug(TAG, -1L, "bufferSizeInBytes: " + bufferSizeInBytes);

        // create recorder.
        try {
            createRecorder(audioSource, sampleRate, channelConfig, AudioFormat.ENCODING_PCM_16BIT, bufferSizeInBytes);
        } catch (IllegalArgumentException | UnsupportedOperationException e) {
            releaseRecorder();
            Trace.error(TAG, -1L, e.getMessage());
            return -1;
        }

        // check recorder state.
        if (recorder == null || recorder.getState() != AudioRecord.STATE_INITIALIZED) {
            // Construction can yield a recorder that failed to initialize without throwing, so
            // STATE_INITIALIZED is checked as well.
            Trace.error(TAG, -1L, "Failed to create a new AudioRecord instance");
            releaseRecorder();
            return -1;
        }

        // The routing listener is added only on N and later; releaseRecorder unregisters it before
        // release.
        if (BuildVersion.isAtLeastN()) {
            routingListener = new RoutingChangeListener(TAG);
            recorder.addOnRoutingChangedListener(routingListener, null);
        }

        if (hardwareEffects != null) {
            // AEC and NS follow AudioEffectConfig, and AGC is always switched off. The effects are
            // bound to this recorder's session id.
            hardwareEffects.setAec(AudioEffectConfig.isEchoCancelerEnabled());
            hardwareEffects.setNs(AudioEffectConfig.isNoiseSuppressorEnabled());
            hardwareEffects.setAgc(false);
            hardwareEffects.enable(recorder.getAudioSessionId());
        }

        logRecorderInfo();

        logBufferSize();

        return framesPerBuffer;
    }

    private int channelConfig(int channels) {
        // Only 1 maps to mono; any other count, including 0, yields stereo.
        if (channels == 1) {
            return AudioFormat.CHANNEL_IN_MONO;
        } else {
            return AudioFormat.CHANNEL_IN_STEREO;
        }
    }

    @SuppressLint("NewApi")
    private void createRecorder(int audioSource, int sampleRateInHz, int channelConfig, int audioFormat, int bufferSizeInBytes) {
        // From M onward AudioRecord.Builder is used, and older releases use the five-argument
        // constructor. Either path may throw, and initRecording catches those exceptions.
        if (BuildVersion.isAtLeastM()) {
            AudioFormat format = new AudioFormat.Builder()
                    .setEncoding(audioFormat)
                    .setSampleRate(sampleRateInHz)
                    .setChannelMask(channelConfig)
                    .build();
            recorder = new AudioRecord.Builder()
                    .setAudioSource(audioSource)
                    .setAudioFormat(format)
                    .setBufferSizeInBytes(bufferSizeInBytes)
                    .build();
        } else {
            recorder = new AudioRecord(audioSource, sampleRateInHz, channelConfig, audioFormat, bufferSizeInBytes);
        }
    }

    @SuppressLint("NewApi")
    private void releaseRecorder() {
        // Null-safe, so every failure path may call it. The listener is removed before release so
        // the released recorder keeps no reference to it.
        if (recorder != null) {
            if (BuildVersion.isAtLeastM() && routingListener != null) {
                recorder.removeOnRoutingChangedListener(routingListener);
                routingListener = null;
            }
            recorder.release();
            recorder = null;
        }
    }

    @SuppressLint("NewApi")
    private void logBufferSize() {
        try {
            if (BuildVersion.isAtLeastM()) {
                final int bufferSizeInFrames = recorder.getBufferSizeInFrames();
                Trace.info(TAG, -1L, "Buffer size in frames: " + bufferSizeInFrames);
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    private void logRecorderInfo() {
        Trace.info(TAG, -1L, "Session ID: " + recorder.getAudioSessionId() + ", channels: " + recorder.getChannelCount() + ", sample rate: " + recorder.getSampleRate());
    }

    @Override
    public int readBytes(byte[] buffer, int bufferSize, int sampleRate, int bitDepth, int captureTime, boolean applyAEC) {
        return -700;
    }

}
