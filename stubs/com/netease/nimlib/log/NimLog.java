// Stand-in for the chat SDK's obfuscated log: c(tag, msg) writes one info line.
package com.netease.nimlib.log;

import android.util.Log;

public class NimLog {
    public static void c(String tag, String msg) {
        Log.i(tag, msg);
    }
}
