// Stand-in for the RTC SDK's device grade: 1 (weak) to 10 from the processor count.
package com.netease.nrtc.utility;

public class DevicePerformance {
    public static int getLevel() {
        return Math.max(1, Math.min(10, Runtime.getRuntime().availableProcessors()));
    }
}
