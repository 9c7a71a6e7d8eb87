/*
 * Fronts the video pipeline: a sender handles the local stream (capture, preview, encoding,
 * sending) and a ChannelManager handles remote channels (decoding, rendering, statistics). Both
 * are built in the constructor, and create only raises the initialized flag. Apart from create,
 * dispose and getVersion, each public method checks that flag first; when it is down, the method
 * logs and returns a fallback (false, null, 352x288 at 15 fps, 13 or -501). Calls that take a
 * channel id go to the sender when the id equals localChannelId, and to the ChannelManager
 * otherwise.
 */
package com.netease.nrtc.video.engine;

import android.content.Context;
import android.opengl.EGLContext;

import com.netease.nrtc.base.Trace;
import com.netease.nrtc.engine.core.VideoPacketSink;
import com.netease.nrtc.sdk.video.IVideoCapturer;
import com.netease.nrtc.video.ChannelManager;
import com.netease.nrtc.video.info.VideoSdkInfo;
import com.netease.nrtc.video.gl.EglBase14;
import com.netease.nrtc.video.gl.EglHelper;
import com.netease.nrtc.video.render.IVideoRender;
import com.netease.nrtc.video.sender.BaseVideoSender;
import com.netease.nrtc.video.sender.VideoSender;
import app.util.helper.StringLogUtils;

import java.util.concurrent.atomic.AtomicBoolean;

public class VideoEngine {
    private static final String TAG = "VideoEngine";
    /**
     * Target of all local capture, render, encode and send calls; the reference is kept after
     * dispose.
     */
    public BaseVideoSender mainEngine = null;
    /**
     * Handles remote channels; every call to it names the channel id it concerns.
     */
    public ChannelManager channelManager = null;
    /**
     * Stays 0 until setLocalChannel runs, so until then channel id 0 is treated as local by the
     * routing checks.
     */
    public long localChannelId;
    /**
     * Raised by create and cleared by dispose; isInitialized reads it before every forwarded call.
     */
    public AtomicBoolean initialized = new AtomicBoolean(false);
    // Set by dispose(), so that a disposed engine is not created again.
    private volatile boolean disposed = false;

    /**
     * Builds both components up front, so the fields are non-null for the engine's whole life,
     * even before create.
     */
    public VideoEngine(Context context, VideoPacketSink packetSink, SendCallback sendCallback) {
        mainEngine = new VideoSender(context, packetSink, sendCallback);
        channelManager = new ChannelManager(context, sendCallback);
        Trace.info(TAG, -1L, "video engine create");
    }

    /**
     * Logs each refused call, so a call made before create or after dispose still leaves a trace
     * line.
     */
    private boolean isInitialized() {
        if (!initialized.get()) {
            Trace.info(TAG, -1L, "vie engine not initialized");
            return false;
        }
        return true;
    }

    public void dispose() {
        // compareAndSet lets only one caller run the teardown and skips it when create never ran,
        // so a second dispose does nothing.
        if (initialized.compareAndSet(true, false)) {
            Trace.info(TAG, -1L, "vie dispose start");
            mainEngine.dispose();
            channelManager.dispose();

            // The fields are kept, so a guarded call that passed its check just before dispose
            // reaches a disposed engine rather than null.
            disposed = true;
            Trace.info(TAG, -1L, "vie dispose done");
        }
    }

    /**
     * Only sets the flag. The sender and channel manager come from the constructor and are not
     * rebuilt here, so a disposed engine is refused.
     */
    public boolean create() {
        Trace.info(TAG, -1L, "create");
        if (disposed) return false;
        initialized.set(true);
        return true;
    }

    public void setAutoRotate(boolean autoRotate) {
        Trace.info(TAG, -1L, "set video auto rotate:" + autoRotate);

        if (!isInitialized()) return;

        channelManager.setAutoRotate(autoRotate);
    }

    public boolean updateSharedEglContext(EGLContext sharedContext) {
        Trace.info(TAG, -1L, "update shared egl context");

        if (!isInitialized()) return false;

        // A null sharedContext passes null on to both the sender and the channel manager instead
        // of being rejected.
        EglBase14.Context context = null;

        if (sharedContext != null) {
            context = new EglBase14.Context(sharedContext);
        }

        mainEngine.setEglContext(context);
        channelManager.updateSharedEglContext(context);
        return true;
    }

    /**
     * Same flow as the android.opengl overload, but for a javax EGL10 context wrapped in an
     * EglHelper holder.
     */
    public boolean updateSharedEglContext(javax.microedition.khronos.egl.EGLContext sharedContext) {
        Trace.info(TAG, -1L, "update shared egl context");

        if (!isInitialized()) return false;

        EglHelper.EglContextHolder holder = null;

        if (sharedContext != null) {
            holder = new EglHelper.EglContextHolder(sharedContext);
        }

        mainEngine.setEglContext(holder);
        channelManager.updateSharedEglContext(holder);
        return true;
    }

    public boolean setupLocalRenderer(IVideoRender renderer, int zOrder, boolean isMirror) {
        Trace.info(TAG, -1L, "setup local video renderer");
        // Short-circuits, so the renderer never reaches the sender when the engine is not
        // initialized.
        return isInitialized() && mainEngine.setRenderer(renderer, isMirror, zOrder);
    }

    public boolean setupRemoteRenderer(IVideoRender renderer, long channelId, int zOrder, boolean isMirror) {
        Trace.info(TAG, -1L, "setup remote video renderer");
        return isInitialized() && channelManager.setupRenderer(channelId, renderer, isMirror, zOrder);
    }

    public void startSending() {
        Trace.info(TAG, -1L, "start sending");
        if (!isInitialized()) return;
        mainEngine.setSendingEnabled(true);
    }

    public void stopSending() {
        Trace.info(TAG, -1L, "stop sending");
        if (!isInitialized()) return;
        mainEngine.setSendingEnabled(false);
    }

    public boolean isSending() {
        Trace.debug(TAG, -1L, "sending?");
        return (isInitialized()) && (mainEngine.isSendingEnabled());
    }

    public boolean isUsingExternalCapturer() {
        Trace.info(TAG, -1L, "is using external video capturer?");
        return (isInitialized()) && (mainEngine.isExternalCapturer());
    }

    public void stopPreview() {
        Trace.info(TAG, -1L, "stop preview");
        if (!isInitialized()) return;
        mainEngine.stop();
    }

    public void startPreview(boolean front, int captureWidth, int captureHeight, int captureFrameRate) {
        Trace.info(TAG, -1L, "start preview");
        if (!isInitialized()) return;
        mainEngine.startCapture(front, captureWidth, captureHeight, captureFrameRate);
    }

    public int getVersion() {
        return VideoSdkInfo.getVersion();
    }

    public boolean isUsingHwEncoder() {
        Trace.info(TAG, -1L, "is using hw encoder?");
        return (isInitialized()) && (mainEngine.isHardwareCodec());
    }

    public void setCaptureSize(int captureWidth, int captureHeight) {
        if (!isInitialized()) return;
        mainEngine.setCaptureSize(captureWidth, captureHeight);
    }

    public VideoCapability getRequestedCapability() {

        Trace.info(TAG, -1L, "requested capability");
        // The fallback before create or after dispose is a new 352x288 at 15 fps capability, never
        // null; the next two getters behave the same way.
        return (!isInitialized()) ? new VideoCapability(352, 288, 15) : mainEngine.getProfileFormat();
    }

    public VideoCapability getRealCapability() {
        Trace.debug(TAG, -1L, "real capability");
        return (!isInitialized()) ? new VideoCapability(352, 288, 15) : mainEngine.getOutputFormat();
    }

    public VideoCapability getCameraCapability() {
        Trace.debug(TAG, -1L, "camera capability");
        return (!isInitialized()) ? new VideoCapability(352, 288, 15) : mainEngine.getInputFormat();
    }


    public boolean isCapturing() {
        Trace.info(TAG, -1L, "is capturing?");
        return (isInitialized()) && (mainEngine.isCapturing());
    }

    public boolean isFrameFilterEnabled() {
        Trace.info(TAG, -1L, "frame filter?");
        return (isInitialized()) && (mainEngine.isFrameFilterEnabled());
    }

    public int getFrameFilterFormat() {
        Trace.info(TAG, -1L, "frame filter format?");
        // Returns 13 as the format when the engine is not initialized.
        return (!isInitialized()) ? 13 : mainEngine.getFrameFilterFormat();
    }

    public boolean isFrontCameraPreviewMirror() {
        Trace.info(TAG, -1L, "is front camera preview mirror?");
        // Reads the sender's isEncodeReady, the same state that setFrontCameraPreviewMirror writes
        // through setEncodeReady.
        return (isInitialized()) && (mainEngine.isEncodeReady());
    }

    public boolean isFrontCameraTransportMirror() {
        Trace.info(TAG, -1L, "is front camera transport mirror?");
        // Reads isForceKeyFrame, the state that setFrontCameraTransportMirror writes through
        // setForceKeyFrame.
        return (isInitialized()) && (mainEngine.isForceKeyFrame());
    }

    public boolean isUsingHwDecoder(long channelId) {
        Trace.info(TAG, -1L, StringLogUtils.concatLong("is using hw decoder:", channelId));
        return (isInitialized()) && (channelManager.isUsingHwDecoder(channelId));
    }


    public void setFixedCropRatio(int ratio) {
        StringLogUtils.traceWithLong("set fixed crop ratio :", ratio, TAG, -1L);
        if (!isInitialized()) return;
        mainEngine.setFixedCropRatio(ratio);
    }

    /**
     * With true, the local sender re-checks its codec via checkCodecReset; with false, the channel
     * manager refreshes, without any channel id.
     */
    public void refreshVideoCodec(boolean localChannel) {
        Trace.info(TAG, -1L, "refresh video codec:" + localChannel);
        if (!isInitialized()) {
            return;
        }
        if (localChannel) {
            mainEngine.checkCodecReset();
        } else {
            channelManager.refreshVideoCodec();
        }
    }

    public void createChannel(long channelId, int v2Version) {
        Trace.info(TAG, -1L, "create channel :" + channelId + ",ver " + v2Version);
        if (!isInitialized()) return;
        channelManager.createChannel(channelId, v2Version);
    }

    public void destroyChannel(long channelId) {
        Trace.info(TAG, -1L, StringLogUtils.concatLong("destroy channel :", channelId));
        if (!isInitialized()) return;

        channelManager.destroyChannel(channelId);
    }

    public void setLocalChannel(long channelId) {
        Trace.info(TAG, -1L, StringLogUtils.concatLong("set local channel :", channelId));

        if (!isInitialized()) return;

        // Stored before forwarding, so later id-based routing (codec info, protocol version,
        // rendering, snapshots) treats this id as local.
        localChannelId = channelId;
        mainEngine.setChannelIdValue(channelId);
    }

    public void setDeviceOrientation(int degree) {
        StringLogUtils.traceWithLong("set device orientation:", degree, TAG, -1L);

        if (!isInitialized()) return;

        mainEngine.setDeviceOrientation(degree);
        // Orientation goes to both the local sender and the remote channels.
        channelManager.setDeviceOrientation(degree);
    }

    public void setCaptureOrientation(int degree) {
        StringLogUtils.traceWithLong("set capture orientation:", degree, TAG, -1L);

        if (!isInitialized()) return;

        mainEngine.setCaptureOrientation(degree);
    }

    public void setFrameFilter(boolean on) {
        Trace.info(TAG, -1L, "set frame filter: " + on);

        if (!isInitialized()) return;

        mainEngine.setFrameFilter(on);
    }

    public void setFrameFilterFormat(int frameFilterFormat) {
        StringLogUtils.traceWithLong("set frame filter format:", frameFilterFormat, TAG, -1L);

        if (!isInitialized()) return;

        mainEngine.setFrameFilterFormat(frameFilterFormat);
    }

    public void setFrontCameraPreviewMirror(boolean front) {
        Trace.info(TAG, -1L, "set front camera preview mirror:" + front);

        if (!isInitialized()) return;

        mainEngine.setEncodeReady(front);
    }

    public void setFrontCameraTransportMirror(boolean front) {
        Trace.info(TAG, -1L, "set front camera transport mirror:" + front);

        if (!isInitialized()) return;

        mainEngine.setForceKeyFrame(front);
    }

    /**
     * Passes the max bitrate, target frame rate and record compensation scale to
     * updateEncoderProfile as a single update.
     */
    public void setBitrate(int maxKps, int targetFrameRate, float recordCompensateScale) {
        Trace.debug(TAG, -1L, StringLogUtils.newBuilderIntIntString("set bitrate: ", maxKps, "bps, fps:", targetFrameRate, ", scale:").append(recordCompensateScale).toString());

        if (!isInitialized()) return;
        mainEngine.updateEncoderProfile(maxKps, targetFrameRate, recordCompensateScale);
    }

    public void setVideoProfile(int width, int height, int fps) {
        Trace.info(TAG, -1L, StringLogUtils.newBuilderIntIntString("set video profile: ", width, "x", height, "@").append(fps).toString());
        if (!isInitialized()) return;

        mainEngine.setVideoProfile(width, height, fps);
    }

    public void requestKeyFrame() {
        Trace.debug(TAG, -1L, "force key frame ");

        if (!isInitialized()) return;

        mainEngine.requestKeyFrame();
    }

    /**
     * Logs nothing, unlike the other calls; data and length go straight to the channel manager.
     */
    public void feedChannelData(long channelId, int channelRank, byte[] data, int length) {
        if (!isInitialized()) return;
        channelManager.feedData(channelId, channelRank, data, length);
    }

    public void setVideoCodecInfo(long channelId, int videoCodec, boolean enableHighProfile, boolean generateKeyFrame) {
        Trace.info(TAG, -1L, "set video codec info: channel " + channelId + ",format " + videoCodec + ",highProfile " + enableHighProfile + ",skipFrame " + generateKeyFrame);

        if (!isInitialized()) return;

        // While localChannelId is still 0, a call for channel 0 configures the sender's codec.
        // Remote channels receive only the codec value, not the high-profile or key-frame flags.
        if (channelId == localChannelId) {
            mainEngine.setCodecConfig(videoCodec, enableHighProfile, generateKeyFrame);
        } else {
            channelManager.setVideoCodec(channelId, videoCodec);
        }
    }

    public void setProtocolVersion(long channelId, int protocolVersion) {
        Trace.info(TAG, -1L, "set protocol version: channel " + channelId + ",version " + protocolVersion);

        if (!isInitialized()) return;

        // Uses the same local-or-remote split as setVideoCodecInfo, so the local id reaches the
        // sender only if setLocalChannel ran earlier.
        if (channelId == localChannelId) {
            mainEngine.setProtocolVersion(protocolVersion);
        } else {
            channelManager.setProtocolVersion(channelId, protocolVersion);
        }
    }

    public void startReceiving(long channelId) {
        Trace.info(TAG, -1L, StringLogUtils.concatLong("start receiving: ", channelId));

        if (!isInitialized()) return;

        // Receiving is per remote channel only; unlike rendering, there is no local branch.
        channelManager.startReceiving(channelId);
    }

    public void stopReceiving(long channelId) {
        Trace.info(TAG, -1L, StringLogUtils.concatLong("stop receiving: ", channelId));
        if (!isInitialized()) return;

        channelManager.stopReceiving(channelId);
    }

    public boolean isReceiving(long channelId) {
        Trace.info(TAG, -1L, "receiving: " + channelId + "?");
        return isInitialized() && (channelManager.isReceiving(channelId));
    }

    public ReceiveStatistics getReceiveStatistics(long channelId) {
        Trace.debug(TAG, -1L, StringLogUtils.concatLong("get receive channel statistics:", channelId));
        // Returns null, not an empty object, when the engine is not initialized; callers must
        // check for it.
        if (!isInitialized()) {
            return null;
        }
        return channelManager.getReceiveStatistics(channelId);
    }

    public void startRendering(long channelId) {
        Trace.info(TAG, -1L, StringLogUtils.concatLong("start rending:  ", channelId));

        if (!isInitialized()) return;

        // Channel 0 always counts as local here, even after setLocalChannel has picked another id.
        if (channelId == 0 || channelId == localChannelId) {
            mainEngine.setRenderingEnabled(true);
        } else {
            channelManager.startRendering(channelId);
        }
    }

    public void stopRendering(long channelId) {
        Trace.info(TAG, -1L, StringLogUtils.concatLong("stop rending:  ", channelId));

        if (!isInitialized()) return;

        if (channelId == 0 || channelId == localChannelId) {
            mainEngine.setRenderingEnabled(false);
        } else {
            channelManager.stopRendering(channelId);
        }
    }

    public boolean takeSnapshot(long channelId) {
        Trace.info(TAG, -1L, StringLogUtils.concatLong("take snapshot:", channelId));
        boolean result;
        if (!isInitialized()) {
            result = false;
        } else if (channelId == localChannelId) {
            // For the local channel the result is the sender's isReady value; remote channels go
            // to the manager's takeSnapshot.
            result = mainEngine.isReady();
        } else {
            result = channelManager.takeSnapshot(channelId);
        }
        return result;
    }

    public int setupVideoCapturer(IVideoCapturer capturer) {
        Trace.info(TAG, -1L, "setup video capturer");
        // Returns -501 when the engine is not initialized; otherwise the sender's attach result is
        // passed back.
        return isInitialized() ? mainEngine.attachCapturer(capturer) : -501;
    }

    public boolean registerAvRecording(long selfAccId, long nativeHandle) {
        Trace.info(TAG, -1L, StringLogUtils.concatLong("register av recording:", selfAccId));

        if (!isInitialized()) {
            return false;
        }

        // A selfAccId of 0 attaches the native recording handle to the local sender; any other id
        // registers it with the channel manager for that account.
        if (selfAccId == 0L) {
            return mainEngine.attachChannel(nativeHandle);
        } else {
            return channelManager.registerAvRecording(selfAccId, nativeHandle);
        }
    }
}
