// Stand-in for the chat SDK's obfuscated control notice: c() channel, a() account, b() command.
package com.netease.nimlib.avchat.response;

import com.netease.nimlib.protocol.Response;

public class ControlNotification extends Response {
    public long chatId;
    public String account;
    public byte control;

    public long c() { return chatId; }
    public String a() { return account; }
    public byte b() { return control; }
}
