// Stand-in for the RTC SDK's sender events.
package com.netease.nrtc.video.engine;

import com.netease.nrtc.sdk.common.VideoFrame;

public interface SendCallback {
    void onCaptureStarted(boolean success);

    void onCaptureStopped();

    void onCameraEvent(long channelId, int event, String message);

    void onChannelStats(long channelId);

    void onCodecEvent(long channelId, int event);

    void onCodecRegistered(int codec);

    void onFirstFrameAvailable(long channelId);

    boolean onVideoFrameFilter(VideoFrame frame, boolean mirrored);

    void onEncodeStats(long channelId, int rotateType, int width, int height);

    void onNetworkState(long sessionId, boolean online, String reason);
}
