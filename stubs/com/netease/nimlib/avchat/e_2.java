// Stand-in for the chat SDK's obfuscated call record store: c() saves a record by channel, b() tells the record observers.
package com.netease.nimlib.avchat;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class e_2 {
    public static final Map<Long, i_2> records = new ConcurrentHashMap<>();

    public static void c(i_2 record) {
        records.put(record.chatId, record);
    }

    public static void b(i_2 record) {
        com.netease.nimlib.j.a_2.a("AVChatObserver/observeCallRecord", record);
    }
}
