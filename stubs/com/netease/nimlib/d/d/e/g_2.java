// Stand-in for the chat SDK's obfuscated batch response: a() its items.
package com.netease.nimlib.d.d.e;

import com.netease.nimlib.n.d.b.c_2;

import java.util.List;

public abstract class g_2 extends com.netease.nimlib.d.d.a_2 {
    public final List<c_2> items;

    public g_2(List<c_2> items) {
        this.items = items;
    }

    public List<c_2> a() {
        return items;
    }
}
