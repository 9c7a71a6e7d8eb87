// Stand-in for the RTC engine of the live-class SDK: keeps what it is asked to play; no media flows.
package com.baijiayun.bjyrtcengine;

import android.content.Context;
import android.view.View;

import com.baijiayun.bjyrtcengine.Defines.BJYRtcCommon;
import com.baijiayun.bjyrtcengine.iPlayer.SurfaceRenderView;

import java.util.ArrayList;
import java.util.List;

public class BJYRtcEngine {
    public final Context context;
    /** Each call the engine took, in order, e.g. "subscribe abc1 true false 1". */
    public final List<String> calls = new ArrayList<>();
    public String mediaServers = "";
    public boolean speakerphone;
    public boolean remoteAudioMuted;

    public BJYRtcEngine(Context context) {
        this.context = context;
    }

    public BJYVideoCanvas createVideoCanvas() { return new BJYVideoCanvas(new SurfaceRenderView(context)); }

    public void play(String uid, BJYVideoCanvas canvas, int index) { calls.add("play " + uid + " " + index); }

    public void enableSpeakerphone(boolean on) { speakerphone = on; }

    public void muteAllRemoteAudio(boolean mute) { remoteAudioMuted = mute; }

    public void playAV(String uid, String url, boolean audio, boolean video, SurfaceRenderView view, int index) {
        calls.add("playAV " + uid + " " + url + " " + audio + " " + video);
    }

    public void playAVClose(String uid, int index) { calls.add("playAVClose " + uid); }

    public void subscribe(String uid, boolean audio, boolean video, int index) {
        calls.add("subscribe " + uid + " " + audio + " " + video + " " + index);
    }

    public void unsubscribe(String uid, int index) { calls.add("unsubscribe " + uid + " " + index); }

    public String getMediaServers() { return mediaServers; }

    public void switchMediaServer(String name) { calls.add("switchMediaServer " + name); }

    public static class BJYVideoCanvas {
        public final View canvas;
        public BJYRtcCommon.BJYRtcRenderMode renderMode;
        public boolean disposed;

        public BJYVideoCanvas(View canvas) {
            this.canvas = canvas;
        }

        public void setRenderMode(BJYRtcCommon.BJYRtcRenderMode mode) { renderMode = mode; }

        public View getCanvas() { return canvas; }

        public void dispose() { disposed = true; }
    }
}
