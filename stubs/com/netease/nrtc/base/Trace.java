// Stand-in for the RTC SDK's trace log: each level writes one line (tag, id, text) to the Android log.
package com.netease.nrtc.base;

import android.util.Log;

public class Trace {
    public static void info(String tag, long id, String text) {
        Log.i(tag, "[" + id + "] " + text);
    }

    public static void error(String tag, long id, String text) {
        Log.e(tag, "[" + id + "] " + text);
    }

    public static void debug(String tag, long id, String text) {
        Log.d(tag, "[" + id + "] " + text);
    }

    public static void warn(String tag, long id, String text) {
        Log.w(tag, "[" + id + "] " + text);
    }

    public static void notice(String tag, long id, String text) {
        Log.i(tag, "[" + id + "] " + text);
    }
}
