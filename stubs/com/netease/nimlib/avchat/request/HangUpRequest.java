// Stand-in for the chat SDK's hang-up request for a channel.
package com.netease.nimlib.avchat.request;

public class HangUpRequest {
    public final long chatId;

    public HangUpRequest(long chatId) {
        this.chatId = chatId;
    }
}
