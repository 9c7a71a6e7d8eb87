/*
 * Drives the live-class SDK's RTC stream player, engine event observer, native-player forwarder
 * and recorder switches against one shared room context and an engine whose calls list records
 * each request as a string, in order. Each test builds its player or recorder on that engine and
 * room, feeds it the events the engine or native player would send, and then checks the recorded
 * calls, stream models, subject emissions and the room's error list. Where events go through the
 * observer, the test calls idle() before asserting, so whatever was queued on the main looper has
 * run.
 */
package com.mimedex.jiazhongxiao

import android.os.Looper
import app.live.recorder.AvEventObserver
import app.live.recorder.LivePlayerForwarder
import app.live.recorder.MediaControlConsumer
import app.live.recorder.RecorderDebugConsumer
import app.live.recorder.RecorderPublishConsumer
import app.live.recorder.RtcDebugConsumer
import app.live.recorder.TeacherRtcPlayer
import com.baijiayun.bjyrtcengine.BJYRtcEngine
import com.baijiayun.bjyrtcengine.BJYRtcEventObserver
import com.baijiayun.bjyrtcengine.Defines.BJYRtcCommon
import com.baijiayun.bjyrtcengine.Defines.BJYRtcErrors
import com.baijiayun.bjyrtcengine.iPlayer.SurfaceRenderView
import com.baijiayun.livecore.context.LPConstants
import com.baijiayun.livecore.context.LPConstants.LPUserType
import com.baijiayun.livecore.context.LPConstants.VolumeLevel
import com.baijiayun.livecore.context.LPSDKContext
import com.baijiayun.livecore.context.OnLiveRoomListener
import com.baijiayun.livecore.models.LPLoginModel
import com.baijiayun.livecore.models.LPMediaModel
import com.baijiayun.livecore.models.LPUserModel
import com.baijiayun.livecore.models.roomresponse.LPResRoomMediaControlModel
import com.baijiayun.livecore.viewmodels.debug.DebugSwitchEvent
import com.baijiayun.livecore.viewmodels.impl.LPMediaViewModel
import com.baijiayun.livecore.wrapper.LPPlayer
import com.baijiayun.livecore.wrapper.impl.LPAVManagerImpl
import com.baijiayun.livecore.wrapper.impl.LPPlayerImpl
import com.baijiayun.livecore.wrapper.impl.LPRTCPlayerReplaceImpl
import com.baijiayun.livecore.wrapper.impl.LPRTCRecorderImpl
import com.baijiayun.livecore.wrapper.impl.LPRecorderImpl
import com.baijiayun.livecore.wrapper.impl.LPVideoView
import com.baijiayun.livecore.wrapper.listener.LPAVListener
import com.baijiayun.livecore.wrapper.listener.LPPlayerListener
import com.baijiayun.livecore.wrapper.model.LPRTCDownStreamStatus
import com.ixtavan.baijiashilian.liveplayer.LivePlayer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The live-class SDK's RTC players, engine observer, native-player forwarder and recorder switches. */
@RunWith(RobolectricTestRunner::class)
class LiveRtcTest {
    private val app = RuntimeEnvironment.getApplication()
    private val engine = BJYRtcEngine(app)
    private val errors = mutableListOf<String>()
    /**
     * The room every player here shares. It has a student as current user, room id 42, and a pull
     * host at CDN index 1, which the mixed-stream URL is built from. Its error listener appends
     * "code message" to errors, so tests can count room errors.
     */
    private val room = LPSDKContext().apply {
        context = app
        currentUser = LPUserModel("me", LPUserType.Student)
        mediaVM = LPMediaViewModel(this)
        roomInfo.roomId = 42
        masterInfo.cdnDomains[1] = LPLoginModel.LPNetworkCDN().also { it.pull = "cdn.example" }
        roomErrorListener = OnLiveRoomListener { errors += "${it.code} ${it.message}" }
    }

    /**
     * Runs every task queued on the main looper; the observer test asserts only after calling
     * this.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun teacherStreamGoesFromPublishThroughPlayToClose() {
        // The teacher stream is kept under key abc0_1, but its engine uid is abc1. Publish,
        // subscribe and play events name abc1, while listeners and the player's maps use the key.
        val player = TeacherRtcPlayer(engine, room)
        val key = "abc0_1"
        player.mediaModels[key] = LPMediaModel().apply { mediaId = key; user = LPUserModel("abc", LPUserType.Teacher); videoOn = true }
        val events = mutableListOf<String>()
        player.playerListeners.add(object : LPPlayerListener {
            override fun onReadyToPlay(uid: String) { events += "ready $uid" }
            override fun onPlayVideoSuccess(uid: String) { events += "video $uid" }
            override fun onPlayAudioSuccess(uid: String) { events += "audio $uid" }
            override fun onPlayClose(uid: String) { events += "close $uid" }
        })
        // Subscribed before the publish, so the single emission that the publish causes is
        // counted.
        val media = room.mediaVM.getMediaSubject().test()
        val view = LPVideoView(app)
        // Asked before the stream is published, so the request waits and the engine records
        // nothing yet.
        player.playVideo(key, view)
        assertEquals(emptyList<String>(), engine.calls)
        // The publish of abc1 on session 1 releases the waiting request as one subscribe with both
        // audio and video on.
        player.onPublishResult(1, "abc1")
        assertEquals(listOf("subscribe abc1 true true 1"), engine.calls)
        media.assertValueCount(1)
        // Playback starts only after both the subscribe result and the remote video have arrived;
        // listeners then hear ready before video.
        player.handleSubscribeResult("abc1", 1)
        player.onRemoteVideoAvailable("abc1", 1)
        assertEquals("play abc1 1", engine.calls.last())
        assertTrue(player.isVideoPlaying(key))
        assertEquals(listOf("ready $key", "video $key"), events)
        // The canvas wraps the view's holder and renders in fill mode; the close below disposes
        // it.
        val canvas = player.videoCanvases[key]!!
        assertSame(canvas.canvas, view.holderView)
        assertEquals(BJYRtcCommon.BJYRtcRenderMode.BJYRtcRenderModeFill, canvas.renderMode)

        // Closing unsubscribes. Once that result returns, the stream drops back to PUBLISHED and
        // its canvas is released. Only the unpublish removes the model.
        player.playAVClose(key)
        assertEquals("unsubscribe abc1 1", engine.calls.last())
        player.handleUnsubscribeResult("abc1", 1)
        assertEquals(LPRTCDownStreamStatus.PUBLISHED, player.streamModels[key]!!.status)
        assertTrue(canvas.disposed && player.videoCanvases.isEmpty())
        player.onUnPublishResult(1, "abc1")
        assertTrue(player.streamModels.isEmpty())
    }

    @Test
    fun playerKeysEarlyRequestsAndTheMixedStream() {
        val player = LPRTCPlayerReplaceImpl(engine, room)
        // Keys map to engine uids: abc0_1 gives abc1, while abc0_2 and a bare abc0 both give abc0.
        assertEquals(listOf("abc1", "abc0", "abc0"), listOf("abc0_1", "abc0_2", "abc0").map { player.getStreamUid(it) })
        // The reverse mapping: uid abc1 on session 1 gives abc0_1, and on session 0 gives the bare
        // abc0.
        assertEquals(listOf("abc0_1", "abc0"), listOf(1, 0).map { player.buildStreamKey("abc1", it) })

        // A close asked for before the publish cancels the play that waited for it.
        player.playVideo("x0", LPVideoView(app))
        player.playAVClose("x0")
        // Key x0 matches uid x1 on session 0. Because of the earlier close, this publish sends no
        // subscribe.
        player.onPublishResult(0, "x1")
        assertEquals(emptyList<String>(), engine.calls)
        // A fresh audio-only request on the now-published stream subscribes at once with video
        // off.
        player.playAudio("x0")
        assertEquals(LPRTCDownStreamStatus.SUBSCRIBING_AUDIO, player.streamModels["x0"]!!.status)

        val view = LPVideoView(app)
        // Key -1 is the mixed stream. It skips subscribe and goes through playAV, with a URL built
        // from the CDN pull host and room 42. The calls go audio first, then audio with video,
        // then close.
        player.playAudio("-1")
        player.playVideo("-1", view)
        player.playAVClose("-1")
        val url = "rtmp://cdn.example/mgclient/42-webrtc-mixstreams"
        assertEquals(listOf("subscribe x0 true false 0", "playAV -1 $url true false", "playAV -1 $url true true", "playAVClose -1"), engine.calls)
        // Playing the mixed stream puts a SurfaceRenderView into the video view's holder.
        assertTrue(view.holderView is SurfaceRenderView)

        val media = room.mediaVM.getMediaSubject().test()
        // Of the two media models handled here, only one leads to an emission on the media
        // subject.
        player.handleMediaModel(LPMediaModel().apply { mediaId = "y0" })
        player.handleMediaModel(LPMediaModel().apply { mediaId = "z0"; audioOn = true })
        media.assertValueCount(1)
    }

    @Test
    fun observerRoutesResultsThrottlesDisconnectsAndMapsVolumes() {
        val player = LPRTCPlayerReplaceImpl(engine, room)
        val recorder = LPRTCRecorderImpl(LivePlayer(), engine)
        // The observer reaches the player and recorder only through the manager, so both are set
        // on it first.
        val manager = LPAVManagerImpl(room).also { it.recorder = recorder; it.player = player }
        val observer = AvEventObserver(manager)
        // Uid me on session 0 is the local publish and goes to the recorder. Uid abc1 on session 1
        // goes to the player, under key abc0_1.
        observer.onPublishResult(0, "me")
        observer.onPublishResult(1, "abc1")
        idle()
        assertTrue(recorder.isPublishing)
        assertEquals(LPRTCDownStreamStatus.PUBLISHED, player.streamModels["abc0_1"]!!.status)
        observer.onUnpublishResult(1, "abc1")
        observer.onUnpublishResult(0, "me")
        idle()
        assertTrue(player.streamModels.isEmpty())
        assertFalse(recorder.isPublishing)

        // Two disconnects and one 50004 error inside the throttle window give a single room error,
        // with code -35.
        observer.onDisconnected(1)
        observer.onDisconnected(1)
        observer.onOccurError(BJYRtcErrors(50004))
        idle()
        assertEquals(listOf("-35 音视频服务器连接已断开"), errors)
        // Moving the last disconnect time back by 3000 ms reopens the window, so the next 50004
        // adds one error. The 20003 error adds none to the room but becomes the recorder's
        // lastError.
        observer.lastDisconnectTime -= 3000
        observer.onOccurError(BJYRtcErrors(50004))
        observer.onOccurError(BJYRtcErrors(20003))
        idle()
        assertEquals(2, errors.size)
        assertEquals(20003, recorder.lastError.errCode)
        // With errors muted on the manager, even a disconnect outside the window adds nothing.
        manager.errorsMuted = true
        observer.lastDisconnectTime -= 3000
        observer.onDisconnected(1)
        idle()
        assertEquals(2, errors.size)

        // Uid 0 is the local stream, so its volume goes to the recorder: 200 maps to HIGH. Other
        // uids fill the player's map: 86 maps to MIDDLE and 0 to NONE.
        observer.onAudioVolumeIndication(hashMapOf("0" to "200", "abc1" to "86", "x" to "0"))
        assertEquals(VolumeLevel.HIGH, recorder.getVolumeLevelSubject().parameter)
        assertEquals(mapOf("abc1" to VolumeLevel.MIDDLE, "x" to VolumeLevel.NONE), player.volumeLevels)
        val remote = BJYRtcEventObserver.RemoteStreamStats().apply { uid = "abc1"; sessType = BJYRtcCommon.BJYSessionType.BJY_SESSION_CAMERA_MASTER }
        // Remote stats are kept both by the player and in the manager's stream states. Local stats
        // reach only the manager, which leaves the recorder's subject empty.
        observer.onRemoteStreamStats("abc1", remote)
        val local = BJYRtcEventObserver.LocalStreamStats()
        observer.onLocalStreamStats(local)
        assertSame(remote, player.remoteStreamStats["abc1"])
        assertSame(remote, manager.streamStates.remote["abc1"])
        assertSame(local, manager.streamStates.local)
        assertNull(recorder.getLocalStreamStatsSubject().parameter)
        // A screenshot for the local uid is emitted on the recorder's subject, carrying its path.
        observer.onScreenshotReady("me", "/shot.png")
        assertEquals("/shot.png", recorder.getScreenshotSubject().parameter.path)
    }

    @Test
    fun forwarderPassesNativePlayerReportsOn() {
        val seen = mutableListOf<String>()
        val player = LPPlayerImpl()
        val manager = LPAVManagerImpl(room).also { it.player = player }
        val forwarder = LivePlayerForwarder(manager)
        // Sent before any avListener is set, so this report is dropped rather than held back.
        forwarder.onAVSpeechLevelReport(3)
        manager.avListener = object : LPAVListener {
            override fun onPlayLag(uid: String, lagTime: Int) { seen += "lag $uid $lagTime" }
            override fun onAVSpeechLevelReport(level: Int) { seen += "level $level" }
            override fun onAVAudioData(data: ByteArray) { seen += "data ${data.size}" }
            override fun onPlaySwitch(uid: String, linkType: LPConstants.LPLinkType?, mediaType: LPConstants.LPMediaType?, code: Int) { seen += "switch $uid" }
            override fun onOpenAudioRecordFailed(isAudioError: Boolean) { seen += "mic $isAudioError" }
            override fun onOpenCameraFailed(isVideoError: Boolean) { seen += "camera $isVideoError" }
            override fun onAVConnectFailed(errMsg: String) { seen += "connect $errMsg" }
            override fun onAVPlayFailed(errMsg: String) { seen += "failed $errMsg" }
        }
        // Connect failures and upserver disconnects both become onAVConnectFailed. Downserver
        // disconnects become onPlaySwitch, like switches. Play success and video size changes
        // reach no listener; they update the player instead.
        forwarder.onAVConnectFailed(1)
        forwarder.onUpserverDisconnect(2)
        forwarder.onAVPlaySuccess(3)
        forwarder.onAVPlayFailed(3)
        forwarder.onAVPlayLag(4, 200)
        forwarder.onAVPlaySwitch(5)
        forwarder.onDownserverDisconnect(6)
        forwarder.onAVSpeechLevelReport(7)
        forwarder.onAVAudioData(ByteArray(2))
        forwarder.onOpenAudioRecordFailed(true)
        forwarder.onOpenCameraFailed(false)
        forwarder.onAVPlaySuccess(8)
        forwarder.onStreamVideoSizeChanged(8, 640, 480)
        assertEquals(listOf("connect 1", "connect 2", "failed 3", "lag 4 200", "switch 5", "switch 6", "level 7", "data 2", "mic true", "camera false"), seen)
        // Play success adds the id to the player's playing set, and the size change sets
        // videoWidth.
        assertEquals(setOf(8) to 640, player.playing to player.videoWidth)
        // Once the manager's player is a bare LPPlayer, the connect failure below reaches no
        // listener, so seen keeps its ten entries.
        manager.player = object : LPPlayer {}
        forwarder.onAVConnectFailed(9)
        assertEquals(10, seen.size)
    }

    @Test
    fun recorderDebugPublishAndMediaControlSwitches() {
        val live = LivePlayer().apply { attachAudio(); attachVideo() }
        // The recorder starts out publishing, with audio muted, an old publish address and room
        // 42, over a native player with audio and video attached.
        val recorder = LPRecorderImpl(live).apply { publishing = true; audioMuted = true; publishAddress = "rtmp://old"; roomInfo.roomId = 42 }
        val link = DebugSwitchEvent().apply { type = DebugSwitchEvent.Type.TYPE_DEBUG_LINK_SWITCH }
        // A link switch while publishing keeps the event and clears the publish address.
        // Publishing, attachments and mute stay as they were.
        RecorderDebugConsumer(recorder).accept(link)
        assertSame(link, recorder.linkSwitchEvent)
        assertNull(recorder.publishAddress)
        assertTrue(recorder.isPublishing && live.audioAttached && live.audioMuted && live.videoAttached)

        live.detachVideo()
        // Turning video on while it is detached asks for an attach through videoAttachRequest
        // rather than attaching directly. Turning audio off detaches it.
        RecorderDebugConsumer(recorder).accept(DebugSwitchEvent().apply { type = DebugSwitchEvent.Type.TYPE_DEBUG_AV_SWITCH; videoOn = true; audioOn = false })
        assertTrue(recorder.videoAttachRequest.parameter)
        assertFalse(live.audioAttached)
        RecorderDebugConsumer(recorder).accept(DebugSwitchEvent().apply { type = DebugSwitchEvent.Type.TYPE_DEBUG_SWITCH_UPLINK; linkType = LPConstants.LPLinkType.TCP })
        assertEquals(LPConstants.LPLinkType.TCP, recorder.linkType)

        live.attachVideo()
        // While publishing, the publish consumer pushes with the link type and room id, giving TCP
        // 42. Attachments are left as they were, so audio stays detached.
        RecorderPublishConsumer(recorder).accept(Unit)
        assertEquals("TCP 42", recorder.pushedTo)
        assertTrue(recorder.isPublishing && live.videoAttached && !live.audioAttached)
        recorder.publishing = false
        recorder.pushedTo = null
        // When not publishing, the consumer pushes nothing.
        RecorderPublishConsumer(recorder).accept(Unit)
        assertNull(recorder.pushedTo)

        val rtc = LPRTCRecorderImpl(LivePlayer(), engine)
        // On the RTC recorder, a link switch asks the engine to move to the named media server,
        // and audio on attaches audio on its native player.
        RtcDebugConsumer(rtc).accept(DebugSwitchEvent().apply { type = DebugSwitchEvent.Type.TYPE_DEBUG_LINK_SWITCH; name = "node2" })
        RtcDebugConsumer(rtc).accept(DebugSwitchEvent().apply { type = DebugSwitchEvent.Type.TYPE_DEBUG_AV_SWITCH; videoOn = false; audioOn = true })
        assertEquals(listOf("switchMediaServer node2"), engine.calls)
        assertTrue(rtc.mediaServerSwitchRequested && rtc.livePlayer.audioAttached)

        val controls = recorder.mediaControlSubject.test()
        val control = LPResRoomMediaControlModel()
        // Media control models are passed straight on to the recorder's subject.
        MediaControlConsumer(recorder).accept(control)
        controls.assertValue(control)
    }
}
