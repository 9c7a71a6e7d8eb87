// Stand-in for the chat SDK's obfuscated batch of call records.
package com.netease.nimlib.avchat.response;

import java.util.List;

public class CallRecordBatch extends com.netease.nimlib.d.d.e.g_2 {
    public CallRecordBatch(List<com.netease.nimlib.n.d.b.c_2> items) {
        super(items);
    }
}
