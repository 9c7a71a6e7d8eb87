// Stand-in for the live-class SDK's RTC player: the shared RTC state machine, playing every stream it is given.
package com.baijiayun.livecore.wrapper.impl;

import app.live.recorder.AbstractRtcPlayer;

import com.baijiayun.bjyrtcengine.BJYRtcEngine;
import com.baijiayun.livecore.context.LPSDKContext;
import com.baijiayun.livecore.models.LPMediaModel;

public class LPRTCPlayerReplaceImpl extends AbstractRtcPlayer {
    public LPRTCPlayerReplaceImpl(BJYRtcEngine rtcEngine, LPSDKContext sdkContext) {
        super(rtcEngine, sdkContext);
    }

    @Override
    public LPMediaModel convertMediaModel(LPMediaModel mediaModel) {
        return mediaModel;
    }

    @Override
    public boolean isMediaAllowed(LPMediaModel mediaModel) {
        return true;
    }
}
