// Stand-in for the chat SDK's callee answer event.
package com.netease.nimlib.sdk.avchat.model;

import com.netease.nimlib.avchat.CallInfo;
import com.netease.nimlib.sdk.avchat.constant.AVChatEventType;

public class AVChatCalleeAckEvent extends AVChatCommonEvent {
    public AVChatCalleeAckEvent(AVChatEventType type, CallInfo data) {
        super(type, data);
    }
}
