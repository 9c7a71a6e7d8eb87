// Stand-in for the chat SDK's control event: the call and the control command.
package com.netease.nimlib.sdk.avchat.model;

import com.netease.nimlib.avchat.CallInfo;
import com.netease.nimlib.sdk.avchat.constant.AVChatEventType;

public class AVChatControlEvent extends AVChatCommonEvent {
    public final byte control;

    public AVChatControlEvent(AVChatEventType type, CallInfo data, byte control) {
        super(type, data);
        this.control = control;
    }
}
