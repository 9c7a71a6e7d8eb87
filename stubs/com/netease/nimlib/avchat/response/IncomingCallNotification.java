// Stand-in for the chat SDK's incoming-call notification: caller, type, channel, time and call details; the handler sets its account after the caller's.
package com.netease.nimlib.avchat.response;

import com.netease.nimlib.protocol.Response;

import java.util.Map;

public class IncomingCallNotification extends Response {
    public String caller, extra, push, account;
    public int type;
    public long chatId, time, uid;
    public Map<String, Long> uids;
    public boolean offline;

    public String getCaller() { return caller; }
    public int getType() { return type; }
    public long getChatId() { return chatId; }
    public long getTime() { return time; }
    public String getExtra() { return extra; }
    public long getUid() { return uid; }
    public Map<String, Long> getUids() { return uids; }
    public String getPushContent() { return push; }
    public String getAccount() { return account; }
    public boolean isOffline() { return offline; }
}
