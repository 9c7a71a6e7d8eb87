// Stand-in for the chat SDK's obfuscated batch of call records.
package com.netease.nimlib.avchat.a.c.a;

import java.util.List;

public class m extends com.netease.nimlib.d.d.e.g_2 {
    public m(List<com.netease.nimlib.n.d.b.c_2> items) {
        super(items);
    }
}
