// Stand-in for the RTC SDK's video renderer.
package com.netease.nrtc.video.render;

public interface IVideoRender {
    boolean isAttachedToSession();

    long getAttachedSession();

    boolean isExternalRender();

    boolean attachToSession(long session);

    boolean initialize();

    void release();
}
