/*
 * Feeds stats reports by hand through BJYRtcStats and its StatsReportObserver, checking three
 * things: what each role parses, when the observer fires, and which reports are forwarded to the
 * player's log. The player subclass records each log call as text in logs, and every observer
 * callback lands in heard. Tests also drive the timer and reconnect tasks, the subscriber event
 * handler that relays stats to a session, and the stream-availability task. Work posted to the
 * player's executor is waited on with drain(), and work posted to the main looper is advanced
 * through Robolectric's looper shadow.
 */
package com.mimedex.jiazhongxiao

import android.app.Application
import android.os.Looper
import com.baijiayun.bjyrtcsdk.Common.BJYRtcStats
import com.baijiayun.bjyrtcsdk.Common.Enums
import com.baijiayun.bjyrtcsdk.Common.Errors
import com.baijiayun.bjyrtcsdk.Common.PeerStatsReporter
import com.baijiayun.bjyrtcsdk.LivePlayer
import com.baijiayun.bjyrtcsdk.Peer.Peer
import com.baijiayun.bjyrtcsdk.Peer.Publisher
import com.baijiayun.bjyrtcsdk.Peer.PublisherObserver
import com.baijiayun.bjyrtcsdk.Peer.Subscriber
import com.baijiayun.bjyrtcsdk.Peer.SubscriberObserver
import com.baijiayun.bjyrtcsdk.SFUSession
import com.baijiayun.bjyrtcsdk.Stream.AbstractStream
import com.baijiayun.bjyrtcsdk.Stream.RemoteStream
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.webrtc.AudioTrack
import org.webrtc.MediaStreamTrack
import org.webrtc.StatsObserver
import org.webrtc.StatsReport
import org.webrtc.VideoSink
import org.webrtc.VideoTrack
import rtc.peer.PublisherStatsObserver
import rtc.peer.PublisherStatsReporter
import rtc.peer.StreamAvailabilityTask
import rtc.peer.SubscriberStatsObserver
import rtc.peer.SubscriberStatsReporter
import rtc.stats.ReconnectTask
import rtc.stats.StatsReportObserver
import rtc.stats.StatsTimerTask
import sfu.signaling.SubscriberEventHandler
import java.util.ArrayList
import java.util.HashMap
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RtcStatsTest {
    private val logs = mutableListOf<String>()
    /**
     * Log calls are recorded as "type userId id,id,…" instead of being sent, so the test can check
     * which reports were passed on.
     */
    private val player = object : LivePlayer(null) {
        override fun sendPeerStatsLog(type: Enums.LogReportType, reports: ArrayList<StatsReport>, userId: String?) {
            logs += "$type $userId " + reports.joinToString(",") { it.id }
        }
    }
    private val heard = mutableListOf<Any>()

    /**
     * Every report gets timestamp 0 and carries only the given name/value pairs.
     */
    private fun report(id: String, type: String, vararg values: Pair<String, String>) =
        StatsReport(id, type, 0.0, values.map { StatsReport.Value(it.first, it.second) }.toTypedArray())

    /**
     * Six reports go in, and only the first four are expected in the forwarded log; the video
     * candidate pair and the track report are dropped. Both ssrc reports carry a frame rate of 0.
     */
    private val reports = arrayOf(report("bweforvideo", "VideoBwe"), report("ssrc_1_send", "ssrc", "googFrameRateSent" to "0"),
        report("ssrc_2_recv", "ssrc", "googFrameRateOutput" to "0"), report("Conn-audio-1-0", "googCandidatePair"),
        report("Conn-video-1-0", "googCandidatePair"), report("track_1", "track"))

    @Test
    fun publisherStatsAreParsedFiredAndForwardedFilteredOnEveryCallback() {
        val publisher = Publisher().apply {
            mLivePlayer = player
            // A separate String instance equal to "s1", so the stream match works by equality
            // rather than identity.
            localStream = AbstractStream(String("s1".toCharArray()), null, null)
            mObserver = object : PublisherObserver {
                override fun errors(errors: Errors) {}
                override fun offer(payload: JSONObject) {}
                override fun onStreamStats(stats: BJYRtcStats.PeerStats) { heard += stats }
            }
        }
        val stats = BJYRtcStats(FakePc(), Peer.Role.Publisher, AbstractStream("s1", null, null), PublisherStatsObserver(publisher), player.executor, null)
        stats.setStatsReporter(PublisherStatsReporter(publisher))
        // The preset 30 is overwritten by the parsed googFrameRateSent of "0".
        stats.mPublishStats.videoFpsSent = 30
        StatsReportObserver(stats).onComplete(reports)
        assertEquals(listOf("LOG_TYPE_DYNAMIC null bweforvideo,ssrc_1_send,ssrc_2_recv,Conn-audio-1-0"), logs)
        assertEquals(listOf<Any>(stats.mPublishStats), heard)
        assertEquals(0, stats.mPublishStats.videoFpsSent)
        // A sent frame rate of zero adds one to the publisher's freeze count.
        assertEquals(1, publisher.mFpsSendFreezeCount)
        // After a forward, the log interval counter is back at 0.
        assertEquals(0, stats.mLogReportInterval)

        publisher.localStream = AbstractStream("other", null, null)
        // With the local stream id changed, a callback holding only a track report is neither
        // heard nor logged, while the interval counter moves up to 1.
        StatsReportObserver(stats).onComplete(arrayOf(report("track_1", "track")))
        assertEquals(1, heard.size)
        assertEquals(1, logs.size)
        assertEquals(1, stats.mLogReportInterval)
    }

    @Test
    fun subscriberStatsForwardEverySecondCallbackAndFreezeCountWrapsAtFifteen() {
        val subscriber = Subscriber().apply {
            mLivePlayer = player
            subscriberUserId = "u7"
            mObserver = object : SubscriberObserver {
                override fun offer(msg: JSONObject) {}
                override fun iceCandidate(msg: JSONObject) {}
                override fun onRemoteStreamStats(stats: BJYRtcStats.PeerStats) { heard += stats }
                override fun close() {}
                override fun onStreamAvailable(userId: String, stream: RemoteStream) {}
                override fun errors(errors: Errors) {}
            }
        }
        val stats = BJYRtcStats(FakePc(), Peer.Role.Subscriber, null, SubscriberStatsObserver(subscriber), player.executor, null)
        stats.setStatsReporter(SubscriberStatsReporter(subscriber))
        StatsReportObserver(stats).onComplete(reports)
        // The first subscriber callback forwards nothing; the second forwards the same four
        // reports, tagged with user u7.
        assertTrue(logs.isEmpty())
        StatsReportObserver(stats).onComplete(reports)
        assertEquals(listOf("LOG_TYPE_DYNAMIC u7 bweforvideo,ssrc_1_send,ssrc_2_recv,Conn-audio-1-0"), logs)
        // After 15 callbacks that each report zero output fps, the count is back at 0; the 16th
        // makes it 1.
        repeat(13) { StatsReportObserver(stats).onComplete(reports) }
        assertEquals(0, subscriber.mFpsOutputFreezeCount)
        StatsReportObserver(stats).onComplete(reports)
        assertEquals(1, subscriber.mFpsOutputFreezeCount)
        // A non-zero output frame rate resets the count to 0.
        StatsReportObserver(stats).onComplete(arrayOf(report("ssrc_2_recv", "ssrc", "googFrameRateOutput" to "25")))
        assertEquals(0, subscriber.mFpsOutputFreezeCount)
        subscriber.mClosing = true
        StatsReportObserver(stats).onComplete(reports)
        // The count is 17: 2 + 13 + 1 + 1 callbacks, so the one run with mClosing set is not
        // passed on.
        assertEquals(17, heard.size)
    }

    @Test
    fun timerCollectsOnlyWithAConnectionAndReconnectOnlyWhenDisconnected() {
        var asked = 0
        // Counts stats requests and completes each one at once with no reports.
        val pc = object : FakePc() {
            override fun getStats(observer: StatsObserver, track: MediaStreamTrack?): Boolean {
                asked++
                observer.onComplete(arrayOf())
                return true
            }
        }
        val stats = BJYRtcStats(null, Peer.Role.Publisher, null, null, player.executor, null)
        // With no connection, the timer task asks for nothing; after a connection is set, one run
        // asks once.
        StatsTimerTask(stats).run()
        player.drain()
        stats.mPeerConnection = pc
        StatsTimerTask(stats).run()
        player.drain()
        assertEquals(1, asked)

        val calls = mutableListOf<String>()
        // Records which of connect and disconnect each run calls, then lets the base class carry
        // on.
        val reporter = object : PeerStatsReporter() {
            override fun connect() { calls += "connect"; super.connect() }
            override fun disconnect() { calls += "disconnect"; super.disconnect() }
        }
        ReconnectTask(reporter).run()
        ReconnectTask(reporter).run()
        // A fresh reporter gets disconnect on the first run and connect on the second, so each run
        // calls just one of them.
        assertEquals(listOf("disconnect", "connect"), calls)
    }

    @Test
    fun remoteStreamStatsReachTheSessionWithClampedLevelAndQuality() {
        val session = object : SFUSession() {
            // Socket errors are recorded instead of being handled.
            override fun handleSocketError(errors: Errors) { heard += errors }
        }
        session.mLivePlayer = player
        session.sessionType = "main"
        session.sessionObserver = object : SFUSession.SessionObserver {
            override fun onAudioVolumeIndication(levels: HashMap<String, String>) { heard += levels }
            override fun onNetworkQuality(streamId: String, txQuality: Int, rxQuality: Int) { heard += "quality $streamId $txQuality $rxQuality" }
            override fun onRemoteStreamLost(streamId: String, videoLost: Double, audioLost: Double) { heard += "lost $videoLost $audioLost" }
            override fun onRemoteStreamStats(streamId: String, sessionType: Any?, stats: BJYRtcStats.PeerStats) { heard += "stats $sessionType" }
            override fun onSubStreamAvailable(userId: String, stream: RemoteStream, sessionType: Any?) { heard += "available $userId" }
        }
        val handler = SubscriberEventHandler(session, JSONObject(), "feed-9", Subscriber())
        // An output level of 300 is reported as "255" with quality "0 3", and a lost rate of 4.0
        // is reported as video lost 4.0.
        handler.onRemoteStreamStats(BJYRtcStats.SubscriberStats().apply { audioOutputLevel = 300; videoPacketsLostRateReceived = 4.0 })
        // A level of -3 is reported as "0" with quality "0 1" and no loss, and each update ends
        // with the stats callback tagged with the session type "main".
        handler.onRemoteStreamStats(BJYRtcStats.SubscriberStats().apply { audioOutputLevel = -3 })
        player.drain()
        assertEquals(listOf<Any>(mapOf("feed-9" to "255"), "quality feed-9 0 3", "lost 4.0 0.0", "stats main",
            mapOf("feed-9" to "0"), "quality feed-9 0 1", "lost 0.0 0.0", "stats main"), heard)
        // Once the player is disposing, the stats update is dropped, while stream availability and
        // errors are still delivered.
        player.disposing = true
        handler.onRemoteStreamStats(BJYRtcStats.SubscriberStats())
        handler.onStreamAvailable("u7", RemoteStream("r", null, null))
        handler.errors(Errors.E50000)
        player.drain()
        assertEquals(listOf<Any>("available u7", Errors.E50000), heard.drop(8))
    }

    @Test
    fun availableStreamIsReportedSavedMutedAndGetsStats() {
        val sinks = mutableListOf<VideoSink>()
        var audioEnabled = true
        // A live video track whose added sinks are recorded.
        val video = object : VideoTrack(1L) {
            override fun state() = State.LIVE
            override fun addSink(sink: VideoSink) { sinks += sink }
        }
        // An ended audio track whose enabled flag is recorded.
        val audio = object : AudioTrack(1L) {
            override fun state() = State.ENDED
            override fun setEnabled(enable: Boolean): Boolean { audioEnabled = enable; return true }
        }
        val renderer = VideoSink { }
        val subscriber = Subscriber().apply {
            mLivePlayer = player
            mPeerConnection = FakePc()
            subscriberUserId = "u7"
            mStream = RemoteStream("r1", video, audio)
            // With saving on, the renderer is added to the video track as a sink.
            mSaveVideoStream = true
            mVideoFileRenderer = renderer
            // With stats reporting on, the task creates mWebRTCLog using this reporter.
            mEnableStatsReport = true
            mStatsReporter = SubscriberStatsReporter(this)
            mObserver = object : SubscriberObserver {
                override fun offer(msg: JSONObject) {}
                override fun iceCandidate(msg: JSONObject) {}
                override fun onRemoteStreamStats(stats: BJYRtcStats.PeerStats) {}
                override fun close() {}
                override fun onStreamAvailable(userId: String, stream: RemoteStream) { heard += "$userId ${stream.id}" }
                override fun errors(errors: Errors) {}
            }
        }
        player.autoMuteRemoteStreamAudio = true
        StreamAvailabilityTask(Subscriber.SubscriberPcObserver(subscriber)).run()
        player.drain()
        assertEquals(listOf<Any>("u7 r1"), heard)
        assertEquals(listOf(renderer), sinks)
        assertNotNull(subscriber.mWebRTCLog)
        // The log's timer is cancelled so its periodic work does not keep running after the test.
        subscriber.mWebRTCLog.timer.cancel()
        assertEquals(subscriber.mStatsReporter, subscriber.mWebRTCLog.mReporter)
        // Auto-mute has not happened yet right after the task; the audio is disabled only once the
        // main looper has been advanced by 50 ms.
        assertTrue(audioEnabled)
        shadowOf(Looper.getMainLooper()).idleFor(50, TimeUnit.MILLISECONDS)
        assertTrue(!audioEnabled)
    }
}
