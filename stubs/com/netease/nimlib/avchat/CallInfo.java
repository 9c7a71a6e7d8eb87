// Stand-in for the chat SDK's obfuscated call info: channel, account, type, time and the other call details a handler fills in.
package com.netease.nimlib.avchat;

import com.netease.nimlib.sdk.avchat.constant.AVChatType;

import java.io.Serializable;
import java.util.Map;

public class CallInfo implements Serializable {
    public long chatId;
    public String account;
    public AVChatType type;
    public long timetag;
    public boolean online;
    public boolean joined;
    public String extra;
    public String pushContent;
    public long uid;
    public String channelName;
    public Map<String, Long> uids;

    public CallInfo() {
    }

    public CallInfo(long chatId, String account, AVChatType type) {
        this(chatId, account, type, 0);
    }

    public CallInfo(long chatId, String account, AVChatType type, long timetag) {
        this.chatId = chatId;
        this.account = account;
        this.type = type;
        this.timetag = timetag;
    }

    public void a(long chatId) { this.chatId = chatId; }

    public void a(String account) { this.account = account; }

    public void a(AVChatType type) { this.type = type; }

    public void a(boolean online) { this.online = online; }

    public void a(Map<String, Long> uids) { this.uids = uids; }

    public void b(long timetag) { this.timetag = timetag; }

    public void b(boolean joined) { this.joined = joined; }

    public void b(String pushContent) { this.pushContent = pushContent; }

    public void c(String extra) { this.extra = extra; }

    public void c(long uid) { this.uid = uid; }

    public void e(String channelName) { this.channelName = channelName; }
}
