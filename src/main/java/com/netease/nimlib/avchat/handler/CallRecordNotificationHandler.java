package com.netease.nimlib.avchat.handler;

import com.netease.nimlib.avchat.CallRecord;
import com.netease.nimlib.avchat.CallRecordStore;
import com.netease.nimlib.avchat.response.CallRecordNotification;
import com.netease.nimlib.protocol.Response;
import com.netease.nimlib.protocol.ResponseHandler;

public final class CallRecordNotificationHandler extends ResponseHandler {
    @Override
    final public void a(Response response) {
        if (!response.n()) {
            return;
        }

        // The cast assumes this handler only receives CallRecordNotification responses; anything else throws
        // ClassCastException.
        CallRecordNotification acceptedResponse = (CallRecordNotification) response;
        CallRecord callInfo = CallRecord.a(acceptedResponse.a().c(10));

        callInfo.d();
        CallRecordStore.c(callInfo);
    }
}
