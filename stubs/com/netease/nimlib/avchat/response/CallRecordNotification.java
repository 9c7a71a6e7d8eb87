// Stand-in for the chat SDK's obfuscated accepted-elsewhere answer: a() its record property.
package com.netease.nimlib.avchat.response;

import com.netease.nimlib.protocol.Response;
import com.netease.nimlib.protocol.TaggedProperty;

public class CallRecordNotification extends Response {
    public TaggedProperty record = new TaggedProperty();

    public TaggedProperty a() { return record; }
}
