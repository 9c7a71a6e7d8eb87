// Stand-in for the RTC SDK's thread helper: ends a handler's looper thread.
package com.netease.nrtc.base;

import android.os.Handler;

public class ThreadUtils {
    public static void quitHandler(Handler handler) {
        if (handler != null) {
            handler.getLooper().quitSafely();
        }
    }
}
