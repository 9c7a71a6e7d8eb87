// Stand-in for the RTC SDK's engine-wide settings.
package com.netease.nrtc.engine.core;

public class EngineConfig {
    public static String appKey;
    public static int platformType;
    public static int audioProfile;
    public static boolean fallbackCodecEnabled;
    public static long baseTimestamp;
}
