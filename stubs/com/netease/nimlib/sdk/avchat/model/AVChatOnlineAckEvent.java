// Stand-in for the chat SDK's other-device answer event: the call and the answering client type.
package com.netease.nimlib.sdk.avchat.model;

import com.netease.nimlib.avchat.CallInfo;
import com.netease.nimlib.sdk.avchat.constant.AVChatEventType;

public class AVChatOnlineAckEvent extends AVChatCommonEvent {
    public final int client;

    public AVChatOnlineAckEvent(AVChatEventType type, CallInfo data, int client) {
        super(type, data);
        this.client = client;
    }
}
