// Stand-in for the chat SDK's obfuscated join-channel request: e() whether the caller left before the answer.
package com.netease.nimlib.avchat.request;

public class JoinChannelRequest {
    public final boolean left;

    public JoinChannelRequest(boolean left) {
        this.left = left;
    }

    public boolean e() { return left; }
}
