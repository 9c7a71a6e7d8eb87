// Stand-in for the chat SDK's obfuscated hang-up notice: b() channel, a() account, c() time.
package com.netease.nimlib.avchat.response;

import com.netease.nimlib.protocol.Response;

public class HangUpNotification extends Response {
    public long chatId, time;
    public String account;

    public long b() { return chatId; }
    public String a() { return account; }
    public long c() { return time; }
}
