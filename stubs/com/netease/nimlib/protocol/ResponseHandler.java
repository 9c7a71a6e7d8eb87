// Stand-in for the chat SDK's response handler base: getRequest() the request a response answers, reply(response, x) hands x back to its caller.
package com.netease.nimlib.protocol;

public abstract class ResponseHandler {
    public abstract void handle(Response response);

    public Object getRequest(Response response) {
        return response.request;
    }

    public void reply(Response response, Object reply) {
        response.reply = reply;
    }
}
