// Stand-in for the chat SDK's obfuscated call record: type, members, state, times and duration of one call.
package com.netease.nimlib.avchat;

import com.netease.nimlib.sdk.avchat.constant.AVChatRecordState;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;

import java.util.List;

public class CallRecord {
    public AVChatType type;
    public List<String> members;
    public AVChatRecordState state;
    public int duration;
    public long time;
    public long chatId;
    public long startTime;
    public boolean ended;
    public String content;

    public static CallRecord a(String content) {
        CallRecord record = new CallRecord();
        record.content = content;
        return record;
    }

    public void a(AVChatType type) { this.type = type; }

    public void a(List<String> members) { this.members = members; }

    public void a(AVChatRecordState state) { this.state = state; }

    public void a(int duration) { this.duration = duration; }

    public void b(long time) { this.time = time; }

    public void c(long chatId) { this.chatId = chatId; }

    public long c() { return startTime; }

    public void d(long startTime) { this.startTime = startTime; }

    public void d() { this.ended = true; }

    public boolean e() { return ended; }

    public int getDuration() { return duration; }
}
