// Stand-in for an obfuscated class of the chat SDK: e() names the current call state for its logs.
package com.netease.nimlib.avchat;

public class g_2 {
    public static String e() {
        return "";
    }
}
