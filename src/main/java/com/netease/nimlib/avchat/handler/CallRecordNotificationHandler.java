/*
 * Stores a single call record sent by the server, marked as ended; a failed notification is
 * ignored.
 */
package com.netease.nimlib.avchat.handler;

import com.netease.nimlib.avchat.CallRecord;
import com.netease.nimlib.avchat.CallRecordStore;
import com.netease.nimlib.avchat.response.CallRecordNotification;
import com.netease.nimlib.protocol.Response;
import com.netease.nimlib.protocol.ResponseHandler;

public final class CallRecordNotificationHandler extends ResponseHandler {
    @Override
    final public void handle(Response response) {
        if (!response.isSuccess()) {
            return;
        }

        // The cast assumes this handler only receives CallRecordNotification responses; anything
        // else throws ClassCastException.
        CallRecordNotification notification = (CallRecordNotification) response;
        CallRecord record = CallRecord.fromContent(notification.getRecord().getString(10));

        // Marked before saving, so AVChatResponseHandler's hang-up case, which skips the duration
        // for ended records, computes none if it finds this one.
        record.markEnded();
        CallRecordStore.save(record);
    }
}
