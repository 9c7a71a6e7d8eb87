// Stand-in for the chat SDK's hang-up notification: channel, account and time.
package com.netease.nimlib.avchat.response;

import com.netease.nimlib.protocol.Response;

public class HangUpNotification extends Response {
    public long chatId, time;
    public String account;

    public long getChatId() { return chatId; }
    public String getAccount() { return account; }
    public long getTime() { return time; }
}
