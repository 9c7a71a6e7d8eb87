// Stand-in for the player SDK's LivePlayer (com.ixtavan.baijiashilian.liveplayer): which capture tracks are attached, the capture settings, streams and listener its callbacks use.
package com.ixtavan.baijiashilian.liveplayer;

import android.content.Context;
import android.media.AudioManager;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

public class LivePlayer {
    public interface LivePlayerListener {
        void onAVConnectSuccess(int streamId);
        void onAVConnectFailed(int streamId);
        void onAVPlaySuccess(int streamId);
        void onAVPlayFailed(int streamId);
        void onAVPlaySwitch(int streamId);
        void onAVPlayLag(int streamId, int lag);
        void onAVSpeechLevelReport(int level);
        void onUpserverDisconnect(int streamId);
        void onDownserverDisconnect(int streamId);
        void onStreamVideoSizeChanged(int streamId, int width, int height);
        void onAVAudioData(byte[] data);
        void onOpenAudioRecordSuccess();
        void onOpenAudioRecordFailed(boolean fromEngine);
        void onOpenCameraSuccess();
        void onOpenCameraFailed(boolean fromEngine);
    }

    public static String TAG = "LivePlayer";
    public static RTCPlayer rtcPlayer;
    public static int audioMode = AudioManager.STREAM_VOICE_CALL;

    public LivePlayerListener livePlayerListener;
    public AudioManager audioManager;
    public boolean isVideoCapturing, isSendBlackFrame;
    public VideoCapturerAndroid videoCapturer;
    public Context context;
    public int retryCameraCount, captureVideoWidth, captureVideoHeight, captureVideoMaxFps, captureVideoKbps,
            caputreVideoKeyFrameInterval, beautyLevel, curCameraId, lastSpeechLevel;
    /** Each playing stream's view, and its video size as {width, height}. */
    public final Map<Integer, View> streamViews = new HashMap<>();
    public final Map<Integer, int[]> streamSizes = new HashMap<>();
    public boolean realVideoRate = true;
    public int[] aecParameters;

    public boolean audioAttached;
    public boolean videoAttached;
    public boolean audioMuted;

    public LivePlayer() {
    }

    public LivePlayer(Context context) {
        this.context = context;
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
    }

    public void attachAudio() { audioAttached = true; audioMuted = false; }

    public void detachAudio() { audioAttached = false; }

    public void attachVideo() { videoAttached = true; }

    public void detachVideo() { videoAttached = false; }

    public boolean isAudioAttached() { return audioAttached; }

    public boolean isVideoAttached() { return videoAttached; }

    public void muteAudio() { audioMuted = true; }

    public int getStreamVideoWidth(int streamId) {
        return streamSizes.containsKey(streamId) ? streamSizes.get(streamId)[0] : 0;
    }

    public int getStreamVideoHeight(int streamId) {
        return streamSizes.containsKey(streamId) ? streamSizes.get(streamId)[1] : 0;
    }

    public int getStreamIDByView(View view) {
        for (Map.Entry<Integer, View> e : streamViews.entrySet()) {
            if (e.getValue() == view) return e.getKey();
        }
        return -1;
    }

    public void switchVideoRate(boolean real) {
        realVideoRate = real;
    }

    public void setAecParameters(int mode, int level, int delay) {
        aecParameters = new int[]{mode, level, delay};
    }
}
