// Stand-in for the chat SDK's obfuscated join answer: a() time, b() channel, c() uid map, d() extra, e() push text, f() channel name.
package com.netease.nimlib.avchat.response;

import com.netease.nimlib.protocol.Response;

import java.util.Map;

public class JoinChannelResponse extends Response {
    public long time, chatId;
    public Map<String, Long> uids;
    public String extra, push, channelName;

    public long a() { return time; }
    public long b() { return chatId; }
    public Map<String, Long> c() { return uids; }
    public String d() { return extra; }
    public String e() { return push; }
    public String f() { return channelName; }
}
