// Stand-in for the RTC SDK's EGL14 wrapper: its context wraps an android.opengl context.
package com.netease.nrtc.video.gl;

import android.opengl.EGLContext;

public class EglBase14 {
    public static class Context extends EglBase.Context {
        public final EGLContext context;

        public Context(EGLContext context) {
            this.context = context;
        }
    }
}
