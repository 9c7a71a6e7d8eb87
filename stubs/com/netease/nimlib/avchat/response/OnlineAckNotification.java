// Stand-in for the chat SDK's obfuscated other-device answer: b() channel, c() type, a() time, d() whether it agreed, e() client type.
package com.netease.nimlib.avchat.response;

import com.netease.nimlib.protocol.Response;

public class OnlineAckNotification extends Response {
    public long chatId, time;
    public int type, client;
    public boolean agreed;

    public long b() { return chatId; }
    public int c() { return type; }
    public long a() { return time; }
    public boolean d() { return agreed; }
    public int e() { return client; }
}
