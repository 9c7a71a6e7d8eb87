// Stand-in for the RTC SDK's codec names: the names the config keys take (see ConfigKeys.videoEncoder) and codec ids.
package com.netease.nrtc.video.codec;

public class CodecNames {
    public static int toCodec(String name) {
        switch (name) {
            case "openh264":
                return 1;
            case "ffmpeg":
                return 2;
            case "hw_h264":
                return 4;
            default:
                return 0;
        }
    }

    public static String getName(int codec) {
        switch (codec) {
            case 1:
            case 5:
                return "openh264";
            case 2:
                return "ffmpeg";
            case 4:
                return "hw_h264";
            default:
                return "i420";
        }
    }
}
