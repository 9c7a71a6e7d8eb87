package com.netease.nimlib.avchat.handler;

import com.netease.nimlib.avchat.CallRecord;
import com.netease.nimlib.avchat.CallRecordStore;
import com.netease.nimlib.avchat.response.CallRecordBatch;
import com.netease.nimlib.protocol.BatchResponse;
import com.netease.nimlib.protocol.IdListRequest;
import com.netease.nimlib.protocol.RequestSender;
import com.netease.nimlib.protocol.Response;
import com.netease.nimlib.protocol.ResponseHandler;
import com.netease.nimlib.protocol.SendOption;
import com.netease.nimlib.protocol.TaggedProperty;

import java.util.ArrayList;
import java.util.List;

public final class CallRecordBatchHandler extends ResponseHandler {
    @Override
    final public void a(Response response) {
        if (!response.n()) {
            return;
        }

        // The cast to CallRecordBatch assumes only CallRecordBatch responses arrive here.
        BatchResponse batchResponse = (CallRecordBatch) response;
        List<Long> requestCallIds = new ArrayList<>(batchResponse.a().size());
        for (TaggedProperty pdu : batchResponse.a()) {
            CallRecordStore.c(CallRecord.a(pdu.c(10)));
            // Each item's record goes to e_2.c, and its e(12) is kept for one combined follow-up
            // request.
            requestCallIds.add(pdu.e(12));
        }

        // An empty batch sends no follow-up request.
        if (!requestCallIds.isEmpty()) {
            IdListRequest requestData = new IdListRequest();
            requestData.a((byte) 9);
            requestData.b((byte) 11);
            requestData.a(requestCallIds);
            RequestSender.a.a(requestData, SendOption.d);
        }
    }
}
