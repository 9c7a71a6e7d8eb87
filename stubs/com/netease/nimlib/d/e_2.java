// Stand-in for the chat SDK's obfuscated request sender: a is the sender; what it sends stays in the sent list, in order.
package com.netease.nimlib.d;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class e_2 {
    public static final e_2 a = new e_2();
    public final List<Object> sent = new CopyOnWriteArrayList<>();

    public void a(Object request) {
        sent.add(request);
    }

    public void a(Object request, com.netease.nimlib.d.f.a_2 option) {
        sent.add(request);
    }
}
