// Stand-in for the chat SDK's whiteboard answer: the session id.
package com.netease.nimlib.avchat.response;

import com.netease.nimlib.protocol.Response;

public class RtsResponse extends Response {
    public String session;

    public String getSessionId() { return session; }
}
