// Stand-in for the chat SDK's batch response: its items.
package com.netease.nimlib.protocol;

import java.util.List;

public abstract class BatchResponse extends Response {
    public final List<TaggedProperty> items;

    public BatchResponse(List<TaggedProperty> items) {
        this.items = items;
    }

    public List<TaggedProperty> getItems() {
        return items;
    }
}
