// Stand-in for the chat SDK's join-channel request: isCancelled() whether the caller gave it up before the answer.
package com.netease.nimlib.avchat.request;

public class JoinChannelRequest {
    public final boolean cancelled;

    public JoinChannelRequest(boolean cancelled) {
        this.cancelled = cancelled;
    }

    public boolean isCancelled() { return cancelled; }
}
