// Stand-in for the chat SDK's outgoing-call request: call type, callees, and whether it was cancelled.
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

    public int getType() { return type; }

    public List<String> getCallees() { return callees; }

    public boolean isCancelled() { return cancelled; }
}
