// Stand-in for the chat SDK's send option; d is the one the record handler passes.
package com.netease.nimlib.protocol;

public class SendOption {
    public static final SendOption d = new SendOption();
}
