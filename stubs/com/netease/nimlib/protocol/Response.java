// Stand-in for the chat SDK's obfuscated response base: n() whether it succeeded, q() its command; it carries the request it answers and the reply handed back.
package com.netease.nimlib.protocol;

public abstract class Response {
    public int command;
    public boolean success = true;
    public Object request;
    public Object reply;

    public boolean n() {
        return success;
    }

    public int q() {
        return command;
    }
}
