/*
 * Runs the SDK's signalling tasks one at a time by calling run() on each task object, against
 * fakes for the peer connection and data channel, so no native WebRTC engine is loaded. Each test
 * gets a fresh Publisher wired to a FakePc, an H264-preferring LivePlayer and an observer that
 * appends every callback to events, and the assertions read that list in order. Tasks create the
 * JSON a peer would send: offers, subscribe and ice messages, data channel text and file notices.
 * Tests then check those payloads and the descriptions and candidates the fake connection kept.
 * Where a task posts its work to the player's executor, the test calls drain() before asserting.
 */
package com.mimedex.jiazhongxiao

import android.app.Application
import com.baijiayun.bjyrtcsdk.Common.BJYRtcStats
import com.baijiayun.bjyrtcsdk.Common.Configs
import com.baijiayun.bjyrtcsdk.Common.Errors
import com.baijiayun.bjyrtcsdk.Common.VideoLevelInfo
import com.baijiayun.bjyrtcsdk.LivePlayer
import com.baijiayun.bjyrtcsdk.Peer.Peer
import com.baijiayun.bjyrtcsdk.Peer.Publisher
import com.baijiayun.bjyrtcsdk.Peer.PublisherObserver
import com.baijiayun.bjyrtcsdk.Peer.Subscriber
import com.baijiayun.bjyrtcsdk.SFUSession
import com.baijiayun.bjyrtcsdk.Stream.AbstractStream
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.mockito.ArgumentCaptor
import org.mockito.ArgumentMatchers.any
import org.mockito.Mockito.mock
import org.mockito.Mockito.`when`
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.webrtc.DataChannel
import org.webrtc.IceCandidate
import org.webrtc.MediaStreamTrack
import org.webrtc.MediaConstraints
import org.webrtc.NativePeerConnectionFactory
import org.webrtc.PeerConnection
import org.webrtc.PeerConnectionFactory
import org.webrtc.SdpObserver
import org.webrtc.SessionDescription
import org.webrtc.StatsObserver
import org.webrtc.VideoTrack
import rtc.peer.AddRemoteIceCandidateTask
import rtc.peer.FileInfoSender
import rtc.peer.PublishStateChecker
import rtc.peer.PublisherAnswerTask
import rtc.peer.PublisherDataChannelObserver
import rtc.peer.PublisherOfferTask
import rtc.peer.PublisherSetSuccessTask
import rtc.peer.PublisherMessageSender
import rtc.peer.SubscriberOfferTask
import rtc.peer.SubscriberSetSuccessTask
import rtc.peer.SubscriberAnswerTask
import rtc.peer.SubscriberConnectTask
import rtc.peer.SubscriberIceCandidateTask
import rtc.peer.SubscriberMessageSender
import sfu.signaling.SignalMessageDispatcher
import sfu.signaling.SubscriberEventHandler
import java.io.File
import java.nio.ByteBuffer
import java.nio.charset.StandardCharsets

/** A peer connection without the native engine: it keeps what the peers set and add. */
open class FakePc : PeerConnection(NativePeerConnectionFactory { 1L }) {
    // Whatever a peer sets or adds is kept here and returned by the getters, so a test can make a
    // remote description appear just by assigning remote.
    var local: SessionDescription? = null
    var remote: SessionDescription? = null
    // Candidates are kept in the order they were added, so tests can compare them with listOf(...)
    // and read added.last().
    val added = mutableListOf<IceCandidate>()
    override fun getLocalDescription() = local
    override fun getRemoteDescription() = remote
    // The SdpObserver is never called back, so no set-success callback runs by itself; the tests
    // run the set-success tasks themselves when they want one.
    override fun setLocalDescription(observer: SdpObserver?, sdp: SessionDescription) { local = sdp }
    override fun setRemoteDescription(observer: SdpObserver?, sdp: SessionDescription) { remote = sdp }
    override fun addIceCandidate(candidate: IceCandidate): Boolean = added.add(candidate)
    // This returns false and never calls the observer, so stats requests on this fake yield
    // nothing unless a subclass overrides it.
    override fun getStats(observer: StatsObserver, track: MediaStreamTrack?) = false
}

/**
 * The channel's state follows the mutable open flag, so a test can close the channel between
 * sends.
 */
class FakeChannel(var open: Boolean) : DataChannel(1L) {
    val sent = mutableListOf<String>()
    override fun state() = if (open) State.OPEN else State.CLOSED
    /**
     * Each buffer is decoded as UTF-8 and kept as text, so tests compare sent messages as exact
     * JSON strings, key order included.
     */
    override fun send(buffer: Buffer): Boolean = sent.add(StandardCharsets.UTF_8.decode(buffer.data).toString())
}

/**
 * A bare track with no native behaviour, so a local stream built with it has video.
 */
class FakeVideoTrack : VideoTrack(1L)

/**
 * Blocks until an empty task submitted to the player's executor has completed; tests call it after
 * posting work so that the earlier work has run before they assert.
 */
fun LivePlayer.drain() = executor.submit {}.get()

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RtcSignallingTest {
    // VP8 (96) is listed before H264 (100) on the video line, so a rewrite that prefers H264 shows
    // up as "m=video 9 RTP/SAVPF 100 96".
    private val sdp = "v=0\r\nm=audio 9 RTP/SAVPF 111\r\na=rtpmap:111 opus/48000/2\r\n" +
        "m=video 9 RTP/SAVPF 96 100\r\na=rtpmap:96 VP8/90000\r\na=rtpmap:100 H264/90000\r\n"
    // Preferring H264 is what makes the offers and answers below move payload 100 to the front.
    private val player = LivePlayer(null).apply { videoCodec = LivePlayer.CodecSupported.H264 }
    // Errors, offer payloads and stats all land here in arrival order, so one list checks both
    // what was reported and what was not.
    private val events = mutableListOf<Any>()
    private val observer = object : PublisherObserver {
        override fun errors(errors: Errors) { events += errors }
        override fun offer(payload: JSONObject) { events += payload }
        override fun onStreamStats(stats: BJYRtcStats.PeerStats) { events += stats }
    }
    private val pc = FakePc()
    private val publisher = Publisher().apply {
        mLivePlayer = player
        mPeerConnection = pc
        mSdpObserver = mock(SdpObserver::class.java)
        mObserver = observer
        // Video track present and audio null, which the offer config reports as video true and
        // audio false.
        localStream = AbstractStream("s1", FakeVideoTrack(), null)
        // opposite and mPeerConnectionId come back as the offer's "to" and "channelId", and
        // jsonData comes back as the config's "attr".
        opposite = "peer-2"
        mPeerConnectionId = "pc-1"
        mPeerParams.jsonData = "attr"
    }

    @Test
    fun publisherOfferPrefersTheCodecAndSendsItsConfigOnlyBeforeTheAnswer() {
        // With no remote description yet, the offer task stores the codec-reordered SDP as the
        // local description and emits one offer payload built from it.
        PublisherOfferTask(Publisher.SdpHandler(publisher), SessionDescription(SessionDescription.Type.OFFER, sdp)).run()
        assertTrue(pc.local!!.description.contains("m=video 9 RTP/SAVPF 100 96"))
        val payload = events.single() as JSONObject
        assertEquals("peer-2", payload.getString("to"))
        assertEquals("pc-1", payload.getString("channelId"))
        assertEquals("offer", payload.getJSONObject("sdp").getString("type"))
        assertEquals(pc.local!!.description, payload.getJSONObject("sdp").getString("sdp"))
        val config = payload.getJSONObject("config")
        // The config fields, read in this order, trace to "s1 true false attr false": stream id,
        // video present, audio absent, the attr text, and data false.
        assertEquals("s1 true false attr false", listOf("stream", "video", "audio", "attr", "data").joinToString(" ") { config.get(it).toString() })

        // Once an answer is in place, running the offer task again sends no second payload, so
        // events keeps its single entry.
        pc.remote = SessionDescription(SessionDescription.Type.ANSWER, sdp)
        PublisherOfferTask(Publisher.SdpHandler(publisher), SessionDescription(SessionDescription.Type.OFFER, sdp)).run()
        assertEquals(1, events.size)
    }

    @Test
    fun subscriberOfferAndCandidatesGoToTheSocketAsSubscribeAndIceMessages() {
        val sent = mutableListOf<JSONObject>()
        // mMediaServer is set through the class rather than an instance, so the value is shared by
        // every session in the JVM; it becomes the subscribe message's "server".
        SFUSession.mMediaServer = "media-1"
        // Each string the session writes to its socket is parsed back to JSON, so fields can be
        // checked one by one.
        val session = SFUSession().apply { mLivePlayer = player; socket = SFUSession.Socket { sent += JSONObject(it) } }
        val subscriber = Subscriber().apply {
            mLivePlayer = player
            mPeerConnection = FakePc()
            subscriberUserId = "u7"
        }
        // The handler connects the subscriber's callbacks to the session, with feed-9 as the feed
        // those callbacks name.
        subscriber.mObserver = SubscriberEventHandler(session, JSONObject(), "feed-9", subscriber)
        SubscriberOfferTask(Subscriber.SubscriberSdpObserver(subscriber), SessionDescription(SessionDescription.Type.OFFER, sdp)).run()
        val subscribe = sent.single()
        // The subscribe message traces to type "subscribe", feed "feed-9", bandwidth 2000 and
        // server "media-1".
        assertEquals("subscribe feed-9 2000 media-1", listOf("type", "feed", "bandwidth", "server").joinToString(" ") { subscribe.get(it).toString() })
        assertTrue(subscribe.getString("sdp").contains("m=video 9 RTP/SAVPF 100 96"))

        val candidate = IceCandidate("0", 0, "candidate:1 1 udp 1 1.2.3.4 5000 typ srflx")
        // While the subscriber is not yet connected, a local candidate is only queued, so nothing
        // new goes to the socket.
        SubscriberIceCandidateTask(Subscriber.SubscriberPcObserver(subscriber), candidate).run()
        assertEquals(listOf(candidate), subscriber.queuedLocalCandidates)
        assertEquals(1, sent.size)
        subscriber.status = Configs.ConnectState.CONNECTED
        // Once the status is CONNECTED, the same candidate is sent straight away as an "ice"
        // message.
        SubscriberIceCandidateTask(Subscriber.SubscriberPcObserver(subscriber), candidate).run()
        val ice = sent.last()
        // The ice message's "feed" is the subscriber's user id u7, not the feed-9 used by the
        // subscribe message.
        assertEquals("ice sub u7", listOf("type", "role", "feed").joinToString(" ") { ice.getString(it) })
        assertEquals(candidate.sdp, ice.getJSONObject("candidate").getString("candidate"))
        // The "typ srflx" part of the candidate line sets only the srflx flag.
        assertTrue(subscriber.candidateTypes.srflx && !subscriber.candidateTypes.host)
    }

    @Test
    fun dispatcherRoutesEachMessageTypeOnThePlayersExecutor() {
        val seen = mutableListOf<String>()
        // Every handler just records its name, so the list shows which handler each message type
        // reached and in what order.
        val session = object : SFUSession() {
            override fun handleMessageError(message: JSONObject) { seen += "Error" }
            override fun handleMessageJoined(message: JSONObject) { seen += "Joined" }
            override fun handleMessagePICE(message: JSONObject) { seen += "PICE" }
            override fun handleMessagePubAnswer(message: JSONObject) { seen += "PubAnswer" }
            override fun handleMessagePubReady(message: JSONObject) { seen += "PubReady" }
            override fun handleMessageSICE(message: JSONObject) { seen += "SICE" }
            override fun handleMessageSubAnswer(message: JSONObject) { seen += "SubAnswer" }
            override fun handleMessageUnPublished(message: JSONObject) { seen += "UnPublished" }
            override fun handleMessageUnSubscribed(message: JSONObject) { seen += "UnSubscribed" }
            override fun handleMessageGetServers(message: JSONObject) { seen += "GetServers" }
        }.apply { mLivePlayer = player }
        // Each dispatcher posts its work to the player's executor, so nothing is recorded until
        // drain() runs.
        for (type in SFUSession.SessionMessageType.values()) SignalMessageDispatcher(session, type, JSONObject()).run()
        player.drain()
        // The expected list is every enum name except "Pong", in enum order, so Pong reaches no
        // handler and the other names match their handlers one to one.
        assertEquals(SFUSession.SessionMessageType.values().map { it.name } - "Pong", seen)
    }

    @Test
    fun answersSetTheRemoteDescriptionAndQueuedCandidatesAreAddedAfterIt() {
        player.videoLevel = 2
        // updateBitrateRange reads the level-2 entry, and its 800 later shows up as
        // x-google-start-bitrate=800 on payload 100 of the answer.
        player.videoLevels[2] = VideoLevelInfo(800)
        val queued = IceCandidate("0", 0, "candidate:q")
        // The candidate is queued before any remote description exists.
        publisher.queuedRemoteCandidates += queued
        publisher.updateBitrateRange()
        // A set-success with no remote description leaves the queue in place, so the connection
        // gets no candidates.
        PublisherSetSuccessTask(Publisher.SdpHandler(publisher)).run()
        assertTrue(pc.added.isEmpty())

        // The answer's "sdp" is rewritten before it is set: H264 goes first and the start bitrate
        // is added.
        PublisherAnswerTask(publisher, JSONObject().put("sdp", sdp)).run()
        assertTrue(pc.remote!!.description.contains("m=video 9 RTP/SAVPF 100 96"))
        assertTrue(pc.remote!!.description.contains("a=fmtp:100 x-google-start-bitrate=800"))
        // With the remote description set, this set-success flushes the queue into the connection,
        // clears it and marks remoteDescriptionSet.
        PublisherSetSuccessTask(Publisher.SdpHandler(publisher)).run()
        assertEquals(listOf(queued), pc.added)
        assertTrue(publisher.remoteDescriptionSet && publisher.queuedRemoteCandidates.isEmpty())
        // After the flush, a remote candidate goes straight to the connection, built from the
        // sdpMid, sdpMLineIndex and candidate fields.
        AddRemoteIceCandidateTask(publisher, JSONObject("""{"sdpMid":"1","sdpMLineIndex":1,"candidate":"candidate:r"}""")).run()
        assertEquals("1 1 candidate:r", pc.added.last().let { "${it.sdpMid} ${it.sdpMLineIndex} ${it.sdp}" })
        // An answer without "sdp" reports E50000, and that is the only event in the whole test.
        PublisherAnswerTask(publisher, JSONObject()).run()
        assertEquals(listOf<Any>(Errors.E50000), events)

        val subPc = FakePc()
        val subscriber = Subscriber().apply { mLivePlayer = player; mPeerConnection = subPc }
        subscriber.queuedRemoteCandidates += queued
        // The subscriber follows the same order: nothing is flushed before its answer, and the
        // queued candidate is added after it.
        SubscriberSetSuccessTask(Subscriber.SubscriberSdpObserver(subscriber)).run()
        assertTrue(subPc.added.isEmpty())
        SubscriberAnswerTask(subscriber, JSONObject().put("sdp", sdp)).run()
        assertEquals(SessionDescription.Type.ANSWER, subPc.remote!!.type)
        SubscriberSetSuccessTask(Subscriber.SubscriberSdpObserver(subscriber)).run()
        assertEquals(listOf(queued), subPc.added)
    }

    @Test
    fun dataChannelTextAndTheFileExchange() {
        val channel = FakeChannel(true)
        publisher.dataChannel = channel
        PublisherMessageSender(publisher, "hi").run()
        // The size 12.0 is written as the JSON number 12, as the expected string below shows.
        FileInfoSender(publisher, "pdf", "a.pdf", 12.0).run()
        // The subscriber shares the same fake channel, so its message shows up in the same sent
        // list.
        val subscriber = Subscriber().apply { dataChannel = channel }
        SubscriberMessageSender(subscriber, "yo").run()
        channel.open = false
        // The channel is closed, so "lost" is not among the recorded sends.
        PublisherMessageSender(publisher, "lost").run()
        assertEquals(listOf("""{"type":"message","content":"hi"}""", """{"type":"file","file":{"type":"pdf","name":"a.pdf","size":12}}""",
            """{"type":"message","content":"yo"}"""), channel.sent)

        var sending = 0
        // sendFileInternal is overridden to count transfers without touching any channel.
        val sender = object : Publisher() { override fun sendFileInternal() { sending++ } }
        sender.mObserver = observer
        sender.file = File("a.pdf")
        sender.fileSize = 12.0
        val dc = PublisherDataChannelObserver(sender)
        // Each reply is wrapped as a non-binary buffer and handed to the observer as if it came
        // from the remote side.
        fun reply(text: String) = dc.onMessage(DataChannel.Buffer(ByteBuffer.wrap(text.toByteArray()), false))
        reply("""{"type":"response","response":"file","content":{"name":"a.pdf","purpose":"agree"}}""")
        // A "finish" naming a different file changes nothing: the file stays a.pdf and only the
        // "agree" started a send.
        reply("""{"type":"response","response":"file","content":{"name":"b.pdf","purpose":"finish"}}""")
        assertEquals(1, sending)
        assertEquals("a.pdf", sender.file.name)
        // A "finish" for the current file clears it and sets the file state back to FREE.
        reply("""{"type":"response","response":"file","content":{"name":"a.pdf","purpose":"finish"}}""")
        assertNull(sender.file)
        assertEquals(Peer.FileState.FREE, sender.fileState)
        reply("""{"type":"response","response":"file","content":{"name":"a.pdf","purpose":"finish"}}""")
        reply("""{"type":"message"}""")
        // A repeated finish and a message without content follow, yet the observer gets only one
        // event, E50000, in the whole test.
        assertEquals(listOf<Any>(Errors.E50000), events)
    }

    @Test
    fun publishStateCheckAndSubscriberConnect() {
        publisher.mPubState = Publisher.PUBLISH_STATE.PUBLISHED
        // The checker stays silent for PUBLISHED and reports E20004 while the state is still
        // PUBLISHING.
        PublishStateChecker(publisher).run()
        publisher.mPubState = Publisher.PUBLISH_STATE.PUBLISHING
        PublishStateChecker(publisher).run()
        assertEquals(listOf<Any>(Errors.E20004), events)

        val subscriber = Subscriber().apply { mLivePlayer = player; mPeerParams.subAudio = true }
        // Before a factory mock is set, connecting leaves the peer in INIT.
        SubscriberConnectTask(subscriber).run()
        assertEquals(Peer.PEER_STATE.INIT, subscriber.peerState)
        // This override keeps the constraints the subscriber offers with, so they can be checked.
        val created = object : FakePc() {
            var constraints: MediaConstraints? = null
            override fun createOffer(observer: SdpObserver?, constraints: MediaConstraints) { this.constraints = constraints }
        }
        player.peerConnectionFactory = mock(PeerConnectionFactory::class.java)
        val config = ArgumentCaptor.forClass(PeerConnection.RTCConfiguration::class.java)
        // The factory mock returns the fake connection and captures the RTCConfiguration it was
        // given.
        `when`(player.peerConnectionFactory.createPeerConnection(config.capture(), any<PeerConnection.Observer>())).thenReturn(created)
        SubscriberConnectTask(subscriber).run()
        assertEquals(Peer.PEER_STATE.CREATED, subscriber.peerState)
        assertEquals(created, subscriber.mPeerConnection)
        assertFalse(subscriber.getPeerConnectionId().isNullOrEmpty())
        with(config.value) {
            // The configuration traces to TCP candidates disabled, balanced bundling, RTCP mux
            // required and RSA keys.
            assertEquals("DISABLED BALANCED REQUIRE RSA", "$tcpCandidatePolicy $bundlePolicy $rtcpMuxPolicy $keyType")
        }
        // With subAudio set, the offer asks to receive audio only and turns on DTLS-SRTP key
        // agreement as an optional constraint.
        assertEquals("[OfferToReceiveAudio: true, OfferToReceiveVideo: false] [DtlsSrtpKeyAgreement: true]",
            created.constraints!!.let { "${it.mandatory} ${it.optional}" })
    }
}
