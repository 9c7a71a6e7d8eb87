// Stand-in for the chat SDK's obfuscated hang-up notice: b() channel, a() account, c() time.
package com.netease.nimlib.avchat.response;

public class HangUpNotification extends com.netease.nimlib.d.d.a_2 {
    public long chatId, time;
    public String account;

    public long b() { return chatId; }
    public String a() { return account; }
    public long c() { return time; }
}
