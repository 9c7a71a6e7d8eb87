// Stand-in for the chat SDK's obfuscated hang-up request for a channel.
package com.netease.nimlib.avchat.a.b.a;

public class d_2 {
    public final long chatId;

    public d_2(long chatId) {
        this.chatId = chatId;
    }
}
