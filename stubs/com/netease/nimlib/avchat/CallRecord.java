// Stand-in for the chat SDK's call record: type, members, state, times and duration of one call.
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

    public static CallRecord fromContent(String content) {
        CallRecord record = new CallRecord();
        record.content = content;
        return record;
    }

    public void setType(AVChatType type) { this.type = type; }

    public void setMembers(List<String> members) { this.members = members; }

    public void setState(AVChatRecordState state) { this.state = state; }

    public void setDuration(int duration) { this.duration = duration; }

    public void setTime(long time) { this.time = time; }

    public void setChatId(long chatId) { this.chatId = chatId; }

    public long getStartTime() { return startTime; }

    public void setStartTime(long startTime) { this.startTime = startTime; }

    public void markEnded() { this.ended = true; }

    public boolean isEnded() { return ended; }

    public int getDuration() { return duration; }
}
