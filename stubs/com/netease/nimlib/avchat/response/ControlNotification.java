// Stand-in for the chat SDK's control notification: channel, account and control command.
package com.netease.nimlib.avchat.response;

import com.netease.nimlib.protocol.Response;

public class ControlNotification extends Response {
    public long chatId;
    public String account;
    public byte control;

    public long getChatId() { return chatId; }
    public String getAccount() { return account; }
    public byte getControl() { return control; }
}
