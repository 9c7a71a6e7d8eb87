// Stand-in for the RTC SDK's EGL factory.
package com.netease.nrtc.video.gl;

public class EglFactory {
    public static EglBase create(EglBase.Context shared) {
        return new EglBase(shared);
    }
}
