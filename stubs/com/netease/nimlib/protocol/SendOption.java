// Stand-in for the chat SDK's obfuscated send option; d is the one the handlers pass.
package com.netease.nimlib.protocol;

public class SendOption {
    public static final SendOption d = new SendOption();
}
