// Stand-in for the chat SDK's join-channel answer.
package com.netease.nimlib.avchat.response;

import com.netease.nimlib.protocol.Response;

import java.util.Map;

public class JoinChannelResponse extends Response {
    public long time, chatId;
    public Map<String, Long> uids;
    public String extra, push, channelName;

    public long getTime() { return time; }
    public long getChatId() { return chatId; }
    public Map<String, Long> getUids() { return uids; }
    public String getExtra() { return extra; }
    public String getPushContent() { return push; }
    public String getChannelName() { return channelName; }
}
