// Stand-in for the chat SDK's message attachment: its JSON form.
package com.netease.nimlib.sdk.msg.attachment;

public interface MsgAttachment {
    String toJson(boolean send);
}
