// Stand-in for the chat SDK's request sender: instance is the sender; what it sends stays in the sent list, in order.
package com.netease.nimlib.protocol;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class RequestSender {
    public static final RequestSender instance = new RequestSender();
    public final List<Object> sent = new CopyOnWriteArrayList<>();

    public void send(Object request) {
        sent.add(request);
    }

    public void send(Object request, SendOption option) {
        sent.add(request);
    }
}
