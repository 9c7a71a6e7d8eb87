// Stand-in for the chat SDK's obfuscated outgoing-call request: e() call type, d() callees, g() whether it was cancelled.
package com.netease.nimlib.avchat.request;

import java.util.List;

public class CallRequest {
    public final int type;
    public final List<String> callees;
    public final boolean cancelled;

    public CallRequest(int type, List<String> callees, boolean cancelled) {
        this.type = type;
        this.callees = callees;
        this.cancelled = cancelled;
    }

    public int e() { return type; }

    public List<String> d() { return callees; }

    public boolean g() { return cancelled; }
}
