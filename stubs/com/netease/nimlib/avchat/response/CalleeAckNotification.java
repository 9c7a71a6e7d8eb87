// Stand-in for the chat SDK's callee answer notification.
package com.netease.nimlib.avchat.response;

import com.netease.nimlib.protocol.Response;

public class CalleeAckNotification extends Response {
    public long chatId;
    public String account;
    public int type;
    public boolean agreed;

    public long getChatId() { return chatId; }
    public String getAccount() { return account; }
    public int getType() { return type; }
    public boolean isAgreed() { return agreed; }
}
