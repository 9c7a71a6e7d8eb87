// Stand-in for the chat SDK's obfuscated call record store: c() saves a record by channel, b() tells the record observers.
package com.netease.nimlib.avchat;

import com.netease.nimlib.observer.ObserverNotifier;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class CallRecordStore {
    public static final Map<Long, CallRecord> records = new ConcurrentHashMap<>();

    public static void c(CallRecord record) {
        records.put(record.chatId, record);
    }

    public static void b(CallRecord record) {
        ObserverNotifier.a("AVChatObserver/observeCallRecord", record);
    }
}
