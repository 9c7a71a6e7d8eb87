// Stand-in for the live-class SDK's chat message; parse fills in what the chat needs to show it.
package com.baijiayun.livecore.models;

public class LPMessageModel {
    public String content;
    public Object parsedWith;

    public void parse(Object emojiSource) {
        this.parsedWith = emojiSource;
    }
}
