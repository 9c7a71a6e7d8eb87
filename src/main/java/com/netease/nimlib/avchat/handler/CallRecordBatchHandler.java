package com.netease.nimlib.avchat.handler;

import com.netease.nimlib.avchat.response.CallRecordBatch;
import com.netease.nimlib.avchat.CallRecord;
import com.netease.nimlib.avchat.CallRecordStore;
import com.netease.nimlib.d.b.i_2;
import com.netease.nimlib.d.d.e.g_2;

import java.util.ArrayList;
import java.util.List;

public final class CallRecordBatchHandler extends i_2 {
    @Override
    final public void a(com.netease.nimlib.d.d.a_2 response) {
        if (!response.n()) {
            return;
        }

        // The cast to CallRecordBatch assumes only CallRecordBatch responses arrive here.
        g_2 batchResponse = (CallRecordBatch) response;
        List<Long> requestCallIds = new ArrayList<>(batchResponse.a().size());
        for (com.netease.nimlib.n.d.b.c_2 pdu : batchResponse.a()) {
            CallRecordStore.c(CallRecord.a(pdu.c(10)));
            // Each item's record goes to e_2.c, and its e(12) is kept for one combined follow-up
            // request.
            requestCallIds.add(pdu.e(12));
        }

        // An empty batch sends no follow-up request.
        if (!requestCallIds.isEmpty()) {
            com.netease.nimlib.d.c.d.a_2 requestData = new com.netease.nimlib.d.c.d.a_2();
            requestData.a((byte) 9);
            requestData.b((byte) 11);
            requestData.a(requestCallIds);
            com.netease.nimlib.d.e_2.a.a(requestData, com.netease.nimlib.d.f.a_2.d);
        }
    }
}
