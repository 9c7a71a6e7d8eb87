// Stand-in for the RTC SDK's hardware decoder switch: supported where the platform lists an H.264 decoder, enabled while switched on and supported.
package com.netease.nrtc.video.codec;

public class VideoHardwareDecoderHelper {
    private static volatile boolean enabled;

    public static void enable() {
        enabled = true;
    }

    public static void disable() {
        enabled = false;
    }

    public static boolean isEnabled() {
        return enabled && isSupported();
    }

    public static boolean isSupported() {
        return VideoHardwareEncoderHelper.listsAvc(false);
    }
}
