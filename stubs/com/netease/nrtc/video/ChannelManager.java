// Stand-in for the RTC SDK's remote channel manager: the channels, their codec, protocol, receive and render state.
package com.netease.nrtc.video;

import android.content.Context;

import com.netease.nrtc.video.engine.ReceiveStatistics;
import com.netease.nrtc.video.engine.SendCallback;
import com.netease.nrtc.video.gl.EglBase;
import com.netease.nrtc.video.render.IVideoRender;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ChannelManager {
    public static class Channel {
        public int version;
        public int codec;
        public boolean receiving;
        public boolean rendering;
        public long bytes;
        public IVideoRender renderer;
    }

    public final Map<Long, Channel> channels = new ConcurrentHashMap<>();

    public ChannelManager(Context context, SendCallback callback) {
    }

    public void dispose() {
        channels.clear();
    }

    public void setAutoRotate(boolean autoRotate) {
    }

    public void updateSharedEglContext(EglBase.Context context) {
    }

    public boolean setupRenderer(long channelId, IVideoRender renderer, boolean mirror, int zOrder) {
        Channel c = channels.get(channelId);
        if (c == null) {
            return false;
        }
        c.renderer = renderer;
        return true;
    }

    public boolean isUsingHwDecoder(long channelId) {
        Channel c = channels.get(channelId);
        return c != null && c.codec == 4;
    }

    public void refreshVideoCodec() {
    }

    public void createChannel(long channelId, int version) {
        Channel c = new Channel();
        c.version = version;
        channels.put(channelId, c);
    }

    public void destroyChannel(long channelId) {
        channels.remove(channelId);
    }

    public void setDeviceOrientation(int degree) {
    }

    public void feedData(long channelId, int rank, byte[] data, int length) {
        Channel c = channels.get(channelId);
        if (c != null && c.receiving) {
            c.bytes += length;
        }
    }

    public void setVideoCodec(long channelId, int codec) {
        Channel c = channels.get(channelId);
        if (c != null) {
            c.codec = codec;
        }
    }

    public void setProtocolVersion(long channelId, int version) {
        Channel c = channels.get(channelId);
        if (c != null) {
            c.version = version;
        }
    }

    public void startReceiving(long channelId) {
        Channel c = channels.get(channelId);
        if (c != null) {
            c.receiving = true;
        }
    }

    public void stopReceiving(long channelId) {
        Channel c = channels.get(channelId);
        if (c != null) {
            c.receiving = false;
        }
    }

    public boolean isReceiving(long channelId) {
        Channel c = channels.get(channelId);
        return c != null && c.receiving;
    }

    public ReceiveStatistics getReceiveStatistics(long channelId) {
        Channel c = channels.get(channelId);
        return c == null ? null : new ReceiveStatistics(c.bytes);
    }

    public void startRendering(long channelId) {
        Channel c = channels.get(channelId);
        if (c != null) {
            c.rendering = true;
        }
    }

    public void stopRendering(long channelId) {
        Channel c = channels.get(channelId);
        if (c != null) {
            c.rendering = false;
        }
    }

    public boolean takeSnapshot(long channelId) {
        Channel c = channels.get(channelId);
        return c != null && c.rendering;
    }

    public boolean registerAvRecording(long accountId, long handle) {
        return channels.containsKey(accountId);
    }
}
