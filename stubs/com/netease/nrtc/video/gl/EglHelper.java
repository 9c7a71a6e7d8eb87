// Stand-in for the RTC SDK's EGL10 helper: its context holder wraps a javax EGL context.
package com.netease.nrtc.video.gl;

public class EglHelper {
    public static class EglContextHolder extends EglBase.Context {
        public final javax.microedition.khronos.egl.EGLContext context;

        public EglContextHolder(javax.microedition.khronos.egl.EGLContext context) {
            this.context = context;
        }
    }
}
