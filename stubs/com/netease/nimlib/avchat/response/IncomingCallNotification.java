// Stand-in for the chat SDK's obfuscated incoming call: b() caller, c() type, d() channel, e() time, f() extra, a() uid, g() uid map, h() push text, i() channel name, o() whether it came offline.
package com.netease.nimlib.avchat.response;

import com.netease.nimlib.protocol.Response;

import java.util.Map;

public class IncomingCallNotification extends Response {
    public String caller, extra, push, channelName;
    public int type;
    public long chatId, time, uid;
    public Map<String, Long> uids;
    public boolean offline;

    public String b() { return caller; }
    public int c() { return type; }
    public long d() { return chatId; }
    public long e() { return time; }
    public String f() { return extra; }
    public long a() { return uid; }
    public Map<String, Long> g() { return uids; }
    public String h() { return push; }
    public String i() { return channelName; }
    public boolean o() { return offline; }
}
