// Stand-in for the chat SDK's obfuscated whiteboard-session info.
package com.netease.nimlib.avchat;

public class RtsSessionInfo {
    public String sessionId;

    public void a(String sessionId) {
        this.sessionId = sessionId;
    }
}
