// Stand-in for the chat SDK's obfuscated call record lookup by channel.
package com.netease.nimlib.avchat;

public class d_2 {
    public static i_2 a(long chatId) {
        return e_2.records.get(chatId);
    }
}
