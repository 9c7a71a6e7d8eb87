// Stand-in for the chat SDK's obfuscated log: c(tag, msg) writes one info line.
package com.netease.nimlib.k.b.b;

import android.util.Log;

public class a_2 {
    public static void c(String tag, String msg) {
        Log.i(tag, msg);
    }
}
