// Stand-in for the chat SDK's obfuscated whiteboard-session info.
package com.netease.nimlib.avchat;

public class b_2 {
    public String sessionId;

    public void a(String sessionId) {
        this.sessionId = sessionId;
    }
}
