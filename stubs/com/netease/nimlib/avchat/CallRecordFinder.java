// Stand-in for the chat SDK's obfuscated call record lookup by channel.
package com.netease.nimlib.avchat;

public class CallRecordFinder {
    public static CallRecord a(long chatId) {
        return CallRecordStore.records.get(chatId);
    }
}
