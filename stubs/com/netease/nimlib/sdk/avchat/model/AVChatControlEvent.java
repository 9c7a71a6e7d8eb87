// Stand-in for the chat SDK's control event: the call and the control command.
package com.netease.nimlib.sdk.avchat.model;

import com.netease.nimlib.avchat.c_2;
import com.netease.nimlib.sdk.avchat.constant.AVChatEventType;

public class AVChatControlEvent extends AVChatCommonEvent {
    public final byte control;

    public AVChatControlEvent(AVChatEventType type, c_2 data, byte control) {
        super(type, data);
        this.control = control;
    }
}
