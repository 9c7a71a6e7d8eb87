// Stand-in for the RTC engine's BJYRtcEventObserver (com.baijiayun.bjyrtcengine): the engine's events, each a no-op until overridden.
package com.baijiayun.bjyrtcengine;

import com.baijiayun.bjyrtcengine.Defines.BJYRtcCommon;
import com.baijiayun.bjyrtcengine.Defines.BJYRtcErrors;

public abstract class BJYRtcEventObserver {
    public void onVideoPreviewStateChanged_BJY(BJYRtcCommon.BJYStateCode code, Object value) {}
    public void onOccurError(BJYRtcErrors error) {}
    public void onEngineReady() {}
    public void onRemoteVideoAvailable(String streamId, int state) {}
    public void onScreenshotReady(String fileName, String path) {}
    public void onPhoneStatus(boolean inCall) {}
}
