// Stand-in for the chat SDK's obfuscated accept answer: a() what the accept returns.
package com.netease.nimlib.avchat.response;

import com.netease.nimlib.protocol.Response;

public class CallAckResponse extends Response {
    public String value;

    public String a() { return value; }
}
