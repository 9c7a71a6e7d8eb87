// Stand-in for the chat SDK's whiteboard-session info.
package com.netease.nimlib.avchat;

public class RtsSessionInfo {
    public String sessionId;

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }
}
