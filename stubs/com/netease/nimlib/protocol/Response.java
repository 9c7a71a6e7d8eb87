// Stand-in for the chat SDK's response base: isSuccess(), getCommand(); it carries the request it answers and the reply handed back.
package com.netease.nimlib.protocol;

public abstract class Response {
    public int command;
    public boolean success = true;
    public Object request;
    public Object reply;

    public boolean isSuccess() {
        return success;
    }

    public int getCommand() {
        return command;
    }
}
