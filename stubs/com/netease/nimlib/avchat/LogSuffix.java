// Stand-in for a class of the call part of the chat SDK: get() is the text that its log lines end with.
package com.netease.nimlib.avchat;

public class LogSuffix {
    public static String get() {
        return "";
    }
}
