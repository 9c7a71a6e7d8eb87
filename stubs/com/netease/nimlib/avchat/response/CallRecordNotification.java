// Stand-in for the chat SDK's notification carrying one call record as a tagged property.
package com.netease.nimlib.avchat.response;

import com.netease.nimlib.protocol.Response;
import com.netease.nimlib.protocol.TaggedProperty;

public class CallRecordNotification extends Response {
    public TaggedProperty record = new TaggedProperty();

    public TaggedProperty getRecord() { return record; }
}
