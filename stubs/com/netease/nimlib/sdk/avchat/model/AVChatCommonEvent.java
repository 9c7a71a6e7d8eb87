// Stand-in for the chat SDK's call event: its type and the call it concerns.
package com.netease.nimlib.sdk.avchat.model;

import com.netease.nimlib.avchat.CallInfo;
import com.netease.nimlib.sdk.avchat.constant.AVChatEventType;

public class AVChatCommonEvent {
    public final AVChatEventType type;
    public final CallInfo data;

    public AVChatCommonEvent(AVChatEventType type, CallInfo data) {
        this.type = type;
        this.data = data;
    }
}
