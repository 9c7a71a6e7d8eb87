// Stand-in for the chat SDK's call record store: save() keeps a record by channel, notifyObservers() tells the record observers.
package com.netease.nimlib.avchat;

import com.netease.nimlib.observer.ObserverNotifier;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class CallRecordStore {
    public static final Map<Long, CallRecord> records = new ConcurrentHashMap<>();

    public static void save(CallRecord record) {
        records.put(record.chatId, record);
    }

    public static void notifyObservers(CallRecord record) {
        ObserverNotifier.notifyObservers("AVChatObserver/observeCallRecord", record);
    }
}
