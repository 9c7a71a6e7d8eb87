// Stand-in for the RTC SDK's argument checks: throw with the given message.
package com.netease.nrtc.base;

public class Preconditions {
    public static void checkNotNull(Object o, String message) {
        if (o == null) {
            throw new NullPointerException(message);
        }
    }

    public static void checkArgument(boolean ok, String message) {
        if (!ok) {
            throw new IllegalArgumentException(message);
        }
    }
}
