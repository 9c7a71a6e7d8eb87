// Stand-in for the RTC SDK's state check: throws when the condition fails.
package com.netease.nrtc.base;

public class Checks {
    public static void check(boolean condition) {
        if (!condition) {
            throw new IllegalStateException("check failed");
        }
    }
}
