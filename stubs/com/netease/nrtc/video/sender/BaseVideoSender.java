// Stand-in for the RTC SDK's video sender base: the calls a video engine makes on its sender.
package com.netease.nrtc.video.sender;

import com.netease.nrtc.sdk.video.IVideoCapturer;
import com.netease.nrtc.video.engine.VideoCapability;
import com.netease.nrtc.video.gl.EglBase;
import com.netease.nrtc.video.render.IVideoRender;

public abstract class BaseVideoSender {
    public abstract boolean isReady();
    public abstract boolean isCapturing();
    public abstract boolean isFrameFilterEnabled();
    public abstract boolean isEncodeReady();
    public abstract boolean isForceKeyFrame();
    public abstract int getFrameFilterFormat();
    public abstract void setFixedCropRatio(int ratio);
    public abstract void stop();
    public abstract void setForceKeyFrame(boolean forceKeyFrame);
    public abstract void dispose();
    public abstract boolean isHardwareCodec();
    public abstract void notifyChannelStats();
    public abstract VideoCapability getInputFormat();
    public abstract VideoCapability getOutputFormat();
    public abstract VideoCapability getProfileFormat();
    public abstract boolean isExternalCapturer();
    public abstract boolean isSendingEnabled();
    public abstract int setFrameFilterFormat(int format);
    public abstract void setCaptureOrientation(int orientation);
    public abstract void setVideoProfile(int width, int height, int fps);
    public abstract void checkCodecReset();
    public abstract void setFrameFilter(boolean enabled);
    public abstract void setEncodeReady(boolean encodeReady);
    public abstract void setRenderingEnabled(boolean enabled);
    public abstract void notifyCodecEvent(int event);
    public abstract boolean setRenderer(IVideoRender renderer, boolean mirror, int renderMode);
    public abstract void setDeviceOrientation(int orientation);
    public abstract void setChannelIdValue(long channelId);
    public abstract boolean attachChannel(long channelId);
    public abstract void flushEncoder();
    public abstract void setProtocolVersion(int version);
    public abstract void setCodecConfig(int format, boolean highProfile, boolean skipFrame);
    public abstract void setSendingEnabled(boolean enabled);
    public abstract int attachCapturer(IVideoCapturer capturer);
    public abstract void startCapture(boolean front, int width, int height, int fps);
    public abstract void notifyEncodeStats(int rotateType, int width, int height);
    public abstract void notifyNetworkState(long sessionId, boolean online, String reason);
    public abstract void setCfgFlag(int flag, int key);
    public abstract void updateEncoderProfile(int maxBitrate, int fps, float scale);
    public abstract boolean setEglContext(EglBase.Context context);
    public abstract void setCaptureSize(int width, int height);
    public abstract void requestKeyFrame();
}
