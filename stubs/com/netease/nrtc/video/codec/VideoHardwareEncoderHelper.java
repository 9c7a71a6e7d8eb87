// Stand-in for the RTC SDK's hardware encoder switch: supported where the platform lists an H.264 encoder, enabled while switched on and supported.
package com.netease.nrtc.video.codec;

import android.media.MediaCodecInfo;
import android.media.MediaCodecList;

public class VideoHardwareEncoderHelper {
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
        return listsAvc(true);
    }

    /** Whether the platform lists an H.264 encoder (or, with encoder false, decoder). */
    static boolean listsAvc(boolean encoder) {
        for (MediaCodecInfo info : new MediaCodecList(MediaCodecList.REGULAR_CODECS).getCodecInfos()) {
            if (info.isEncoder() == encoder) {
                for (String type : info.getSupportedTypes()) {
                    if (type.equalsIgnoreCase("video/avc")) {
                        return true;
                    }
                }
            }
        }
        return false;
    }
}
