// Stand-in for the chat SDK's obfuscated accept answer: a() what the accept returns.
package com.netease.nimlib.avchat.response;

public class CallAckResponse extends com.netease.nimlib.d.d.a_2 {
    public String value;

    public String a() { return value; }
}
