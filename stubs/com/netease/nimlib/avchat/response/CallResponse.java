// Stand-in for the chat SDK's answer to an outgoing call.
package com.netease.nimlib.avchat.response;

import com.netease.nimlib.protocol.Response;

import java.util.Map;

public class CallResponse extends Response {
    public long time, chatId, uid;
    public String account, extra, push;
    public Map<String, Long> uids;

    public long getTime() { return time; }
    public long getChatId() { return chatId; }
    public String getAccount() { return account; }
    public String getExtra() { return extra; }
    public Map<String, Long> getUids() { return uids; }
    public String getPushContent() { return push; }
    public long getUid() { return uid; }
}
