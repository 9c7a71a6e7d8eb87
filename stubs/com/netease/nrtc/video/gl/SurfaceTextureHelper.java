// Stand-in for the RTC SDK's capture texture helper: counts the texture frames handed back.
package com.netease.nrtc.video.gl;

public class SurfaceTextureHelper {
    public int returned;

    public static SurfaceTextureHelper create(String threadName, EglBase.Context shared) {
        return new SurfaceTextureHelper();
    }

    public synchronized void returnTextureFrame() {
        returned++;
    }
}
