// Stand-in for the live-class SDK's speak-queue view model: marks media-control messages and cancels an apply.
package com.baijiayun.livecore.viewmodels.impl;

import com.baijiayun.livecore.models.roomresponse.LPResRoomMediaControlModel;

public class LPSpeakQueueViewModel {
    public boolean applying;

    public static void handleSpeakOpen(LPResRoomMediaControlModel model) { model.speakAction = "open"; }

    public static void handleSpeakClose(LPResRoomMediaControlModel model) { model.speakAction = "close"; }

    public static void handleMediaControl(LPResRoomMediaControlModel model) { model.speakAction = "control"; }

    public void cancelSpeakApply() { applying = false; }
}
