// Stand-in for the chat SDK's obfuscated accepted-elsewhere answer: a() its record property.
package com.netease.nimlib.avchat.response;

public class CallRecordNotification extends com.netease.nimlib.d.d.a_2 {
    public com.netease.nimlib.n.d.b.c_2 record = new com.netease.nimlib.n.d.b.c_2();

    public com.netease.nimlib.n.d.b.c_2 a() { return record; }
}
