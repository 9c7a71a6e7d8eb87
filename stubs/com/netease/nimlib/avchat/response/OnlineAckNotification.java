// Stand-in for the chat SDK's answer from another device of the callee: channel, type, time, agreed, client type.
package com.netease.nimlib.avchat.response;

import com.netease.nimlib.protocol.Response;

public class OnlineAckNotification extends Response {
    public long chatId, time;
    public int type, client;
    public boolean agreed;

    public long getChatId() { return chatId; }
    public int getType() { return type; }
    public long getTime() { return time; }
    public boolean isAgreed() { return agreed; }
    public int getClientType() { return client; }
}
