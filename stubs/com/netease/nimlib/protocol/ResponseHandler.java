// Stand-in for the chat SDK's obfuscated response handler base: b() the request a response answers, a(response, x) hands x back to its caller.
package com.netease.nimlib.protocol;

public abstract class ResponseHandler {
    public abstract void a(Response response);

    public Object b(Response response) {
        return response.request;
    }

    public void a(Response response, Object reply) {
        response.reply = reply;
    }
}
