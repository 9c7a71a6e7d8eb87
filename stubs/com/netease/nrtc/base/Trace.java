// Stand-in for the RTC SDK's trace log: a(msg, id, text) writes an info line to the Android log.
package com.netease.nrtc.base;

import android.util.Log;

public class Trace {
    public static void a(String msg, long id, String text) {
        Log.i("Trace", "[" + id + "] " + msg + text);
    }
}
