// Stand-in for the chat SDK's obfuscated whiteboard answer: a() the session id.
package com.netease.nimlib.avchat.response;

public class RtsResponse extends com.netease.nimlib.d.d.a_2 {
    public String session;

    public String a() { return session; }
}
