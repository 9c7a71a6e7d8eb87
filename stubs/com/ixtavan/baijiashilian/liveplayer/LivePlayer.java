// Stand-in for the native live player: which of its capture tracks are attached; its listener.
package com.ixtavan.baijiashilian.liveplayer;

public class LivePlayer {
    public boolean audioAttached;
    public boolean videoAttached;
    public boolean audioMuted;

    public void attachAudio() { audioAttached = true; audioMuted = false; }

    public void detachAudio() { audioAttached = false; }

    public void attachVideo() { videoAttached = true; }

    public void detachVideo() { videoAttached = false; }

    public boolean isAudioAttached() { return audioAttached; }

    public boolean isVideoAttached() { return videoAttached; }

    public void muteAudio() { audioMuted = true; }

    public interface LivePlayerListener {
        void onAVAudioData(byte[] data);

        void onAVConnectSuccess(int id);

        void onAVConnectFailed(int id);

        void onAVPlayFailed(int id);

        void onAVPlaySuccess(int id);

        void onAVPlayLag(int id, int lag);

        void onAVPlaySwitch(int id);

        void onAVSpeechLevelReport(int level);

        void onDownserverDisconnect(int id);

        void onUpserverDisconnect(int id);

        void onOpenAudioRecordSuccess();

        void onOpenAudioRecordFailed(boolean isAudioError);

        void onOpenCameraSuccess();

        void onOpenCameraFailed(boolean isVideoError);

        void onStreamVideoSizeChanged(int id, int width, int height);
    }
}
