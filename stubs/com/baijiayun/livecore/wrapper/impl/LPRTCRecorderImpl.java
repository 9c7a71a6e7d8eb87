// Stand-in for the live-class SDK's RTC recorder: what the RTC engine reports about the own stream.
package com.baijiayun.livecore.wrapper.impl;

import com.baijiayun.bjyrtcengine.BJYRtcEngine;
import com.baijiayun.bjyrtcengine.BJYRtcEventObserver;
import com.baijiayun.bjyrtcengine.Defines.BJYRtcErrors;
import com.baijiayun.livecore.context.LPConstants;
import com.baijiayun.livecore.models.LPVideoScreenshot;
import com.baijiayun.livecore.utils.LPKVOSubject;
import com.ixtavan.baijiashilian.liveplayer.LivePlayer;

import java.util.HashMap;

public class LPRTCRecorderImpl extends LPRecorderImpl {
    public BJYRtcEngine rtcEngine;
    /** A media-server switch was asked for. */
    public boolean mediaServerSwitchRequested;
    public int joinResult = Integer.MIN_VALUE;
    public BJYRtcErrors lastError;
    public HashMap<String, String> streamInfo;
    private final LPKVOSubject<LPVideoScreenshot> screenshot = new LPKVOSubject<>();
    private final LPKVOSubject<BJYRtcEventObserver.LocalStreamStats> localStats = new LPKVOSubject<>();
    private final LPKVOSubject<LPConstants.VolumeLevel> volume = new LPKVOSubject<>();

    public LPRTCRecorderImpl(LivePlayer livePlayer, BJYRtcEngine rtcEngine) {
        super(livePlayer);
        this.rtcEngine = rtcEngine;
    }

    public LPKVOSubject<LPVideoScreenshot> getScreenshotSubject() { return screenshot; }

    public LPKVOSubject<BJYRtcEventObserver.LocalStreamStats> getLocalStreamStatsSubject() { return localStats; }

    public LPKVOSubject<LPConstants.VolumeLevel> getVolumeLevelSubject() { return volume; }

    public void onJoinRoomResult(int result) { joinResult = result; }

    public void onPublishResult(int result, String userId) { publishing = true; }

    public void onUnpublishResult(int result, String userId) { publishing = false; }

    public void onOccurError(BJYRtcErrors error) { lastError = error; }

    public void onStreamInfo(HashMap<String, String> info) { streamInfo = info; }
}
