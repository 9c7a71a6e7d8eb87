// Stand-in for the chat SDK's call record states.
package com.netease.nimlib.sdk.avchat.constant;

public enum AVChatRecordState {
    Missed, Success, Rejected
}
