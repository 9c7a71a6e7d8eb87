// Stand-in for the chat SDK's obfuscated outgoing-call answer: a() time, b() channel, c() account, d() extra, e() uid map, f() push text, g() uid.
package com.netease.nimlib.avchat.response;

import com.netease.nimlib.protocol.Response;

import java.util.Map;

public class CallResponse extends Response {
    public long time, chatId, uid;
    public String account, extra, push;
    public Map<String, Long> uids;

    public long a() { return time; }
    public long b() { return chatId; }
    public String c() { return account; }
    public String d() { return extra; }
    public Map<String, Long> e() { return uids; }
    public String f() { return push; }
    public long g() { return uid; }
}
