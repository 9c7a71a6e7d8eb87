package com.netease.nimlib.avchat.handler;

import com.netease.nimlib.avchat.response.CallRecordNotification;
import com.netease.nimlib.avchat.e_2;
import com.netease.nimlib.d.b.i_2;

public final class CallRecordNotificationHandler extends i_2 {
    @Override
    final public void a(com.netease.nimlib.d.d.a_2 response) {
        if (!response.n()) {
            return;
        }

        // The cast assumes this handler only receives CallRecordNotification responses; anything else throws
        // ClassCastException.
        CallRecordNotification acceptedResponse = (CallRecordNotification) response;
        com.netease.nimlib.avchat.i_2 callInfo = com.netease.nimlib.avchat.i_2.a(acceptedResponse.a().c(10));

        callInfo.d();
        e_2.c(callInfo);
    }
}
