// Stand-in for the chat SDK's call record lookup by channel.
package com.netease.nimlib.avchat;

public class CallRecordFinder {
    public static CallRecord find(long chatId) {
        return CallRecordStore.records.get(chatId);
    }
}
