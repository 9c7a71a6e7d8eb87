// Stand-in for the RTC SDK's channel profile names (0 voip, 1 music).
package com.netease.nrtc.engine.rawapi;

public class RtcChannelProfile {
    public static String toString(int profile) {
        switch (profile) {
            case 0:
                return "voip";
            case 1:
                return "music";
            default:
                return "unknown(" + profile + ")";
        }
    }
}
