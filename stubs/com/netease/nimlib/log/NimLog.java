// Stand-in for the chat SDK's log: i(tag, msg) writes one info line.
package com.netease.nimlib.log;

import android.util.Log;

public class NimLog {
    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }
}
