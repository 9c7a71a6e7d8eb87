/*
 * Stores a batch of call records sent by the server, then sends one follow-up request carrying
 * every item's id. Records are saved one by one as the items are walked, and the follow-up goes
 * out only after all of them are stored.
 */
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
    final public void handle(Response response) {
        // A failed batch is dropped whole: nothing is saved and no follow-up goes out.
        if (!response.isSuccess()) {
            return;
        }

        // The cast to CallRecordBatch assumes only CallRecordBatch responses arrive here.
        BatchResponse batchResponse = (CallRecordBatch) response;
        // Sized to the item count, since each item adds exactly one id.
        List<Long> requestCallIds = new ArrayList<>(batchResponse.getItems().size());
        for (TaggedProperty pdu : batchResponse.getItems()) {
            // Each item's record is rebuilt from the string stored under tag 10.
            CallRecordStore.save(CallRecord.fromContent(pdu.getString(10)));
            // Each item's record is saved, and its number under tag 12 is kept for one combined
            // follow-up request.
            requestCallIds.add(pdu.getLong(12));
        }

        // An empty batch sends no follow-up request.
        if (!requestCallIds.isEmpty()) {
            IdListRequest requestData = new IdListRequest();
            requestData.setService((byte) 9);
            requestData.setCommand((byte) 11);
            // Ids keep the batch's order, and duplicates are not removed.
            requestData.setIds(requestCallIds);
            RequestSender.instance.send(requestData, SendOption.d);
        }
    }
}
