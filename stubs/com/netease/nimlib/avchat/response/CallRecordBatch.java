// Stand-in for the chat SDK's batch of call records.
package com.netease.nimlib.avchat.response;

import com.netease.nimlib.protocol.BatchResponse;
import com.netease.nimlib.protocol.TaggedProperty;

import java.util.List;

public class CallRecordBatch extends BatchResponse {
    public CallRecordBatch(List<TaggedProperty> items) {
        super(items);
    }
}
