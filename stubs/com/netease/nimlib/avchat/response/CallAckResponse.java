// Stand-in for the chat SDK's accept answer: the value that the accept returns.
package com.netease.nimlib.avchat.response;

import com.netease.nimlib.protocol.Response;

public class CallAckResponse extends Response {
    public String value;

    public String getValue() { return value; }
}
