// Stand-in for the chat SDK's obfuscated request sender: a is the sender; what it sends stays in the sent list, in order.
package com.netease.nimlib.protocol;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class RequestSender {
    public static final RequestSender a = new RequestSender();
    public final List<Object> sent = new CopyOnWriteArrayList<>();

    public void a(Object request) {
        sent.add(request);
    }

    public void a(Object request, SendOption option) {
        sent.add(request);
    }
}
