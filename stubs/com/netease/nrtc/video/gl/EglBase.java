// Stand-in for the RTC SDK's EGL wrapper: holds the shared context it was made from.
package com.netease.nrtc.video.gl;

public class EglBase {
    public static class Context {
    }

    private final Context context;

    public EglBase(Context context) {
        this.context = context;
    }

    public Context getEglBaseContext() {
        return context;
    }

    public void release() {
    }
}
