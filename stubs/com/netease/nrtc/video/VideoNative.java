// Stand-in for the RTC SDK's native video engine: keeps the last preprocessed frame and "encodes" it as is at the
// registered codec size, handing it to the encoded callback (the first frame after a codec registration as a key frame).
package com.netease.nrtc.video;

import com.netease.nrtc.video.gl.SurfaceTextureHelper;

import java.nio.ByteBuffer;
import java.util.Arrays;

public class VideoNative {
    private FrameEncodedCallback callback;
    private byte[] frame;
    private int width;
    private int height;
    private boolean keyFrame = true;

    public void create(long handle) {
    }

    public void setEncodedCallback(FrameEncodedCallback callback) {
        this.callback = callback;
    }

    public void setCallbackAdapter(NativeCallbackAdapter adapter) {
    }

    public void setFrameRate(float fps) {
    }

    public void triggerRender() {
    }

    public void setRenderer(long handle) {
    }

    public void release() {
        callback = null;
    }

    public void setSharedEglContext(Object context) {
    }

    public int registerCodec(int codec, int width, int height, int fps, int bitrate, int maxBitrate, int cpuTier, boolean highProfile, String config) {
        this.width = width;
        this.height = height;
        keyFrame = true;
        return 0;
    }

    public void requestKeyFrame() {
        keyFrame = true;
    }

    public void setBitrate(int bitrate) {
    }

    public boolean attachChannel(long channelId) {
        return true;
    }

    public void flushEncoder() {
        frame = null;
    }

    public int deliverTextureFrame(int width, int height, int textureId, float[] matrix, int rotation, long timeUs, boolean send, boolean render, int renderRotation) {
        // Texture frames are ignored here and never reach encodeFrame, unlike the SDK, which sends
        // and renders them.
        return 0;
    }

    public int preprocessFrame(byte[] data, int length, int format, int width, int height, int rotation, boolean mirror,
                               int cropWidth, int cropHeight, int scaledWidth, int scaledHeight, byte[] filterOut, int filterFormat) {
        frame = Arrays.copyOf(data, length);
        if (filterOut != null) {
            System.arraycopy(data, 0, filterOut, 0, Math.min(length, filterOut.length));
        }
        return 0;
    }

    public int deliverProcessedFrame(byte[] data, byte[] mirror, int format, int length, int width, int height, boolean unchanged, int rotation) {
        if (data != null) {
            frame = Arrays.copyOf(data, length);
        }
        return 0;
    }

    public void encodeFrame(boolean mirror, long timeUs, int rotation, int inverseRotation, boolean mirrorSingle) {
        FrameEncodedCallback cb = callback;
        if (cb == null || frame == null) {
            return;
        }
        byte type = (byte) (keyFrame ? 1 : 0);
        keyFrame = false;
        // The stored raw frame bytes go out uncompressed with temporal id 0, where the SDK's
        // engine hands over the codec's encoded output.
        cb.onEncoded(ByteBuffer.wrap(frame), frame.length, width, height, type, (byte) 0, timeUs, rotation);
    }

    public void renderFrame(boolean mirror, int rotation, boolean mirrorSingle) {
    }

    public void setSurfaceTextureHelper(SurfaceTextureHelper helper) {
    }
}
