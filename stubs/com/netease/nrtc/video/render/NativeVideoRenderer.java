// Stand-in for the RTC SDK's native-side renderer handle.
package com.netease.nrtc.video.render;

public class NativeVideoRenderer {
    public long nativeHandle;

    public NativeVideoRenderer(IVideoRender renderer) {
        nativeHandle = System.identityHashCode(renderer);
    }

    public void dispose() {
        nativeHandle = 0;
    }
}
