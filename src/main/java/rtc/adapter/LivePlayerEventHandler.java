/*
 * Forwards live player events to the RTC adapter: camera switches update the adapter's
 * front-camera flag and report the preview state, errors are copied into a shared error value,
 * readiness and playback are reported, and disposal closes all sessions. Observer calls are
 * skipped when the adapter has no observer, but the camera flag and session closing still take
 * effect.
 */
package rtc.adapter;

import android.util.Log;

import com.baijiayun.bjyrtcengine.BJYRtcAdapter;
import com.baijiayun.bjyrtcengine.Defines.BJYRtcCommon;
import com.baijiayun.bjyrtcengine.Defines.BJYRtcErrors;
import com.baijiayun.bjyrtcsdk.Common.Errors;
import com.baijiayun.bjyrtcsdk.LivePlayerObserver;

public class LivePlayerEventHandler implements LivePlayerObserver {
    public final BJYRtcAdapter adapter;

    public LivePlayerEventHandler(BJYRtcAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void cameraSwitchDone(boolean bFrontCamera) {
        adapter.bFrontCamera = bFrontCamera;
        if (adapter.mRtcEventObserver != null)
            adapter.mRtcEventObserver.onVideoPreviewStateChanged_BJY(
                    BJYRtcCommon.BJYStateCode.BJY_PREVIEW_AFTER_SWITCH, adapter.bFrontCamera);
    }

    @Override
    public void dispose() {
        Log.v("bjyrtc-BJYRtcAdapter", "--== receive LivePlayer dispose notify, close all sessions.");
        adapter.closeSessions();
    }

    @Override
    public void error(Errors errors) {
        if (adapter.mRtcEventObserver != null) {
            // DYNAMIC_ERROR is a single enum constant, so its fields are overwritten on every
            // error and hold only the last one reported.
            BJYRtcErrors error = BJYRtcErrors.DYNAMIC_ERROR;
            error.setErrCode(errors.num);
            error.setErrDescription(errors.message);
            error.setServerErrCode(errors.remoteNum);
            adapter.mRtcEventObserver.onOccurError(error);
        }
    }

    @Override
    public void played() {
        if (adapter.mRtcEventObserver != null)
            adapter.mRtcEventObserver.onVideoPreviewStateChanged_BJY(
                    BJYRtcCommon.BJYStateCode.BJY_PREVIEW_ACCEPTED, 0);
    }

    @Override
    public void ready() {
        Log.i("bjyrtc-BJYRtcAdapter", "##### Liveplayer is ready");
        if (adapter.mRtcEventObserver != null)
            adapter.mRtcEventObserver.onEngineReady();
    }
}
