// Stand-in for the RTC SDK's stream helper: closes a stream, ignoring null and errors.
package com.netease.nrtc.base;

import java.io.Closeable;

public class IoUtils {
    public static void closeQuietly(Closeable c) {
        if (c == null) {
            return;
        }
        try {
            c.close();
        } catch (Exception ignored) {
        }
    }
}
