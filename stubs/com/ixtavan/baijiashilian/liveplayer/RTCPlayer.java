// Stand-in for the player SDK's RTCPlayer (com.ixtavan.baijiashilian.liveplayer): the native player's entry points, plain (no engine).
package com.ixtavan.baijiashilian.liveplayer;

import android.util.Log;
import android.view.View;

import java.nio.ByteBuffer;

public class RTCPlayer {
    public interface OnMessageHandler {
        void onMessage(int what, int arg1, int arg2, byte[] data);
    }

    public void onRecvVideoCapturedFrame(byte[] frame, int length, long timestampNs, int cameraId) {}

    public void onRecvVideoCapturedPacket(ByteBuffer packet, int length, long timestampNs, int encodingTimeMs, int flag, boolean blackFrame) {}

    public void setVideoCaptureCapability(int width, int height, int maxFps, int bps, int keyFrameInterval) {
        Log.d(LivePlayer.TAG, "capture " + width + "x" + height + " " + maxFps + "fps " + bps + "bps");
    }

    public void playSetVideoDisplayWindow(int streamId, View view, int left, int top, int width, int height) {}
}
