// Stand-in for the chat SDK's obfuscated log: a(msg, value) writes one info line.
package com.netease.nimlib.observer;

import android.util.Log;

public class ObserverNotifier {
    public static void a(String msg, Object value) {
        Log.i("NIM", msg + value);
    }
}
