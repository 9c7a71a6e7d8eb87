// Stand-in for the RTC SDK's on-screen renderer: holds its session, mirror and scaling settings.
package com.netease.nrtc.video.render;

import com.netease.nrtc.video.gl.EglBase;

public class SurfaceRenderer implements IVideoRender {
    public long session;
    public boolean mirror;
    public int scalingType;

    public void setMirror(boolean mirror) { this.mirror = mirror; }

    public void setScalingType(int scalingType) { this.scalingType = scalingType; }

    public void refreshLayout() {}

    /**
     * Ignores both arguments and draws nothing, whereas the SDK's renderer draws frames onto its
     * surface.
     */
    public void init(EglBase.Context context, RendererEvents events) {}

    @Override public boolean isAttachedToSession() { return session != 0; }

    @Override public long getAttachedSession() { return session; }

    @Override public boolean isExternalRender() { return false; }

    @Override public boolean attachToSession(long session) { this.session = session; return true; }

    @Override public boolean initialize() { return true; }

    @Override public void release() { session = 0; }
}
