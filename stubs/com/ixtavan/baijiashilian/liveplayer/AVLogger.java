// Stand-in for the player SDK's AVLogger (com.ixtavan.baijiashilian.liveplayer): its log calls, sent to android.util.Log.
package com.ixtavan.baijiashilian.liveplayer;

import android.util.Log;

public class AVLogger {
    public static void d(String tag, String msg) { Log.d(tag, msg); }
    public static void i(String tag, String msg) { Log.i(tag, msg); }
    public static void e(String tag, String msg) { Log.e(tag, msg); }
    public static void e(String tag, Throwable t) { Log.e(tag, "", t); }
    public static void e(String tag, String msg, Throwable t) { Log.e(tag, msg, t); }
}
