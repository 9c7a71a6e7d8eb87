/*
 * Tests the helper classes that forward player, screenshot and phone-state events from the BJY RTC
 * engine to its adapter and event observer. Every helper is given one anonymous BJYRtcAdapter
 * whose overridden session methods append to heard, just as the observer's callbacks do. A single
 * ordered list therefore shows which calls were made and in what order. Delayed and posted work
 * runs only when the test idles Robolectric's main looper, which keeps the timing under control.
 * Events that arrive before mRtcEventObserver is set are expected to produce nothing.
 */
package com.mimedex.jiazhongxiao

import android.app.Application
import android.graphics.Bitmap
import android.os.Handler
import android.os.Looper
import com.baijiayun.bjyrtcengine.BJYRtcAdapter
import com.baijiayun.bjyrtcengine.BJYRtcEngineImpl
import com.baijiayun.bjyrtcengine.BJYRtcEventObserver
import com.baijiayun.bjyrtcengine.Defines.BJYRtcCommon
import com.baijiayun.bjyrtcengine.Defines.BJYRtcErrors
import com.baijiayun.bjyrtcengine.Tools.AppRTCPhoneListener
import com.baijiayun.bjyrtcengine.iPlayer.bjyMediaPlayer
import com.baijiayun.bjyrtcsdk.Common.Errors
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import rtc.adapter.LivePlayerEventHandler
import rtc.adapter.MediaPlayerObserver
import rtc.adapter.PhoneStateHandler
import rtc.adapter.RejoinRoomTask
import rtc.adapter.ScreenshotCaptureCallback
import java.io.File
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RtcAdapterTest {
    /**
     * A shared trace. Each source writes with its own prefix, such as error, video, stream or
     * adapter, so both origin and order can be asserted.
     */
    private val heard = mutableListOf<String>()
    private val observer = object : BJYRtcEventObserver() {
        override fun onVideoPreviewStateChanged_BJY(code: BJYRtcCommon.BJYStateCode, value: Any) { heard += "$code $value" }
        override fun onOccurError(error: BJYRtcErrors) { heard += "error ${error.errCode} ${error.errDescription} ${error.serverErrCode}" }
        override fun onEngineReady() { heard += "ready" }
        override fun onRemoteVideoAvailable(streamId: String, state: Int) { heard += "video $streamId $state" }
        override fun onScreenshotReady(fileName: String, path: String) { heard += "shot $fileName $path" }
        override fun onPhoneStatus(inCall: Boolean) { heard += "phone $inCall" }
    }
    /**
     * The overrides stand in for real session work and only record the call and its arguments.
     */
    private val adapter = object : BJYRtcAdapter() {
        override fun closeSessions() { heard += "close" }
        override fun leaveRoom() { heard += "leave" }
        override fun joinRoom(roomInfo: Any?) { heard += "join $roomInfo" }
        override fun stopOrRestartAvStream(stop: Boolean, streamId: String) { heard += "stream $stop $streamId" }
        override fun phoneStateChanged(inCall: Boolean) { heard += "adapter $inCall" }
    }

    @Test
    fun livePlayerEventsReachTheEngineObserver() {
        val handler = LivePlayerEventHandler(adapter)
        // No observer is set yet. The camera flag is still expected to update (checked below), but
        // no event may be reported.
        handler.cameraSwitchDone(false)
        // remoteNum is expected to appear as the serverErrCode in the error the observer receives.
        Errors.E50000.remoteNum = 7
        handler.error(Errors.E50000)
        assertFalse(adapter.bFrontCamera)
        assertTrue(heard.isEmpty())
        adapter.mRtcEventObserver = observer
        handler.cameraSwitchDone(true)
        handler.error(Errors.E50000)
        handler.played()
        handler.ready()
        handler.dispose()
        // Expected trace: cameraSwitchDone(true) gives a preview state carrying the flag, and the
        // error gives its code, description and remoteNum. played() gives BJY_PREVIEW_ACCEPTED 0,
        // ready() gives ready, and dispose() calls the adapter's closeSessions.
        assertEquals(listOf("BJY_PREVIEW_AFTER_SWITCH true", "error 50000 json error 7", "BJY_PREVIEW_ACCEPTED 0", "ready", "close"), heard)
    }

    @Test
    fun pullErrorRestartsTheStreamASecondLaterAndRejoinLeavesFirst() {
        adapter.mRtcEventObserver = observer
        val player = bjyMediaPlayer().apply { videoWidth = 640; videoHeight = 360 }
        val watcher = MediaPlayerObserver(adapter, player, "st-1")
        // The pull error schedules a stop and restart of stream st-1. Nothing may run at 999 ms;
        // both calls run at the 1000 ms mark.
        watcher.onError(1, 2)
        shadowOf(Looper.getMainLooper()).idleFor(999, TimeUnit.MILLISECONDS)
        assertTrue(heard.isEmpty())
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.MILLISECONDS)
        // onPrepared is expected to report remote video available for st-1 with state 0.
        watcher.onPrepared()
        adapter.mRoomInfo = "room-3"
        // A rejoin calls leaveRoom before joinRoom, and passes joinRoom the stored mRoomInfo.
        RejoinRoomTask(adapter).run()
        assertEquals(listOf("stream true st-1", "stream false st-1", "video st-1 0", "leave", "join room-3"), heard)
    }

    @Test
    fun screenshotIsSavedOnItsHandlerAndReported() {
        adapter.mRtcEventObserver = observer
        // Saving is posted to this handler. Using the main looper lets idle() run it on the test
        // thread.
        adapter.mScreenshotThreadHandler = Handler(Looper.getMainLooper())
        adapter.mScreenshotFileName = "shot-1.png"
        val callback = ScreenshotCaptureCallback(adapter, "shot-1.png")
        callback.onCapture(Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888))
        shadowOf(Looper.getMainLooper()).idle()
        // With mContext unset, a capture produces no report.
        assertTrue(heard.isEmpty())
        adapter.mContext = RuntimeEnvironment.getApplication()
        callback.onCapture(Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888))
        shadowOf(Looper.getMainLooper()).idle()
        // The file goes under the context's filesDir, named after the callback's file name, and
        // the report carries that path.
        val file = File(adapter.mContext.filesDir, "shot-1.png")
        assertEquals(listOf("shot shot-1.png ${file.path}"), heard)
        assertTrue(file.length() > 0)
        // With the observer cleared, a capture must still complete without throwing. The test
        // passes only if this last save runs cleanly.
        adapter.mRtcEventObserver = null
        callback.onCapture(Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888))
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun onlyHangUpAndConnectChangeTheEnginesCallFlag() {
        // The observer is set but the adapter is not, so the first CONNECT can only reach the
        // observer.
        val engine = BJYRtcEngineImpl().apply { mObserver = observer }
        val handler = PhoneStateHandler(engine)
        handler.onPhoneStateChanged(AppRTCPhoneListener.PHONESTATE.PHONE_STATE_CONNECT)
        engine.mEngineAdapter = adapter
        handler.onPhoneStateChanged(AppRTCPhoneListener.PHONESTATE.PHONE_STATE_CONNECT)
        handler.onPhoneStateChanged(AppRTCPhoneListener.PHONESTATE.PHONE_STATE_RINGING)
        handler.onPhoneStateChanged(AppRTCPhoneListener.PHONESTATE.PHONE_STATE_HANGUP)
        // Expected: CONNECT without an adapter gives phone false. With the adapter, CONNECT gives
        // adapter true then phone true, RINGING gives only phone true, and HANGUP gives adapter
        // false then phone false.
        assertEquals(listOf("phone false", "adapter true", "phone true", "phone true", "adapter false", "phone false"), heard)
    }
}
