package com.netease.nimlib.avchat.handler;

import com.netease.nimlib.avchat.a.c.a.l;
import com.netease.nimlib.avchat.e_2;
import com.netease.nimlib.d.b.i_2;

public final class CallRecordNoticeHandler extends i_2 {
    @Override
    final public void a(com.netease.nimlib.d.d.a_2 response) {
        if (!response.n()) {
            return;
        }

        // The cast assumes this handler only receives l responses; anything else throws
        // ClassCastException.
        l acceptedResponse = (l) response;
        com.netease.nimlib.avchat.i_2 callInfo = com.netease.nimlib.avchat.i_2.a(acceptedResponse.a().c(10));

        callInfo.d();
        e_2.c(callInfo);
    }
}
