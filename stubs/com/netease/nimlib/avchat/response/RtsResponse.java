// Stand-in for the chat SDK's obfuscated whiteboard answer: a() the session id.
package com.netease.nimlib.avchat.response;

import com.netease.nimlib.protocol.Response;

public class RtsResponse extends Response {
    public String session;

    public String a() { return session; }
}
