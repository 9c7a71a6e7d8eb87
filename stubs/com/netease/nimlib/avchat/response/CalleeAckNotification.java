// Stand-in for the chat SDK's obfuscated callee answer: c() channel, a() account, b() type, d() whether it agreed.
package com.netease.nimlib.avchat.response;

import com.netease.nimlib.protocol.Response;

public class CalleeAckNotification extends Response {
    public long chatId;
    public String account;
    public int type;
    public boolean agreed;

    public long c() { return chatId; }
    public String a() { return account; }
    public int b() { return type; }
    public boolean d() { return agreed; }
}
