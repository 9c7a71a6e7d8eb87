// Stand-in for the chat SDK's call info: channel, account, type, time and the other call details a handler fills in.
package com.netease.nimlib.avchat;

import com.netease.nimlib.sdk.avchat.constant.AVChatType;

import java.io.Serializable;
import java.util.Map;

public class CallInfo implements Serializable {
    public long chatId;
    public String account;
    public AVChatType type;
    public long timetag;
    public boolean incoming;
    public boolean joined;
    public String extra;
    public String pushContent;
    public long uid;
    public String channelName;
    public Map<String, Long> uids;

    public CallInfo() {
    }

    public CallInfo(long chatId, String account, AVChatType type) {
        this(chatId, account, type, 0);
    }

    public CallInfo(long chatId, String account, AVChatType type, long timetag) {
        this.chatId = chatId;
        this.account = account;
        this.type = type;
        this.timetag = timetag;
    }

    public void setChatId(long chatId) { this.chatId = chatId; }

    public void setAccount(String account) { this.account = account; }

    public void setType(AVChatType type) { this.type = type; }

    public void setIncoming(boolean incoming) { this.incoming = incoming; }

    public void setUids(Map<String, Long> uids) { this.uids = uids; }

    public void setTimetag(long timetag) { this.timetag = timetag; }

    public void setJoined(boolean joined) { this.joined = joined; }

    public void setPushContent(String pushContent) { this.pushContent = pushContent; }

    public void setExtra(String extra) { this.extra = extra; }

    public void setUid(long uid) { this.uid = uid; }

    public void setChannelName(String channelName) { this.channelName = channelName; }
}
