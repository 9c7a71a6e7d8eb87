// Stand-in for the live-class SDK's room message: a speaker's media opened, closed or controlled.
package com.baijiayun.livecore.models.roomresponse;

public class LPResRoomMediaControlModel {
    /** Set by LPSpeakQueueViewModel: "open", "close" or "control". */
    public String speakAction;
}
