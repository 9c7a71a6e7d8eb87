/*
 * Exercises chat SDK pieces directly, without the app base: the call response handler with its
 * call-record store, the record batch handlers, the custom attachment parser, the peer signalling
 * loop and a pool's rejection policy. Observer notifications are checked through NIM-tagged log
 * lines that start with AVChatObserver/ and the method name. Outgoing requests are checked through
 * RequestSender.instance.sent, whose last entry is the request a handler just sent.
 * ChatClient.account, FeatureSwitches.off and the record store are shared state, so each step sets
 * or clears what it depends on.
 */
package com.mimedex.jiazhongxiao

import android.os.Looper
import com.netease.nim.uikit.common.framework.RejectedExecutionHandlerImpl
import com.netease.nim.uikit.model.CustomAttachParser
import com.netease.nim.uikit.model.InviteInfo
import com.netease.nimlib.avchat.handler.AVChatResponseHandler
import com.netease.nimlib.avchat.handler.CallRecordBatchHandler
import com.netease.nimlib.avchat.handler.CallRecordNotificationHandler
import com.netease.nimlib.avchat.request.HangUpRequest
import com.netease.nimlib.avchat.request.CallRequest
import com.netease.nimlib.avchat.response.IncomingCallNotification
import com.netease.nimlib.avchat.response.CalleeAckNotification
import com.netease.nimlib.avchat.response.HangUpNotification
import com.netease.nimlib.avchat.response.CallAckResponse
import com.netease.nimlib.avchat.response.CallRecordNotification
import com.netease.nimlib.avchat.response.CallRecordBatch
import com.netease.nimlib.avchat.response.CallResponse
import com.netease.nimlib.avchat.CallAckResult
import com.netease.nimlib.avchat.CallRecordFinder
import com.netease.nimlib.avchat.FeatureSwitches
import com.netease.nimlib.ChatClient
import com.netease.nimlib.protocol.IdListRequest
import com.netease.nimlib.protocol.RequestSender
import com.netease.nimlib.protocol.TaggedProperty
import com.netease.nimlib.sdk.avchat.constant.AVChatRecordState
import com.netease.nrtc.engine.core.RtcSignalling
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import java.util.concurrent.ArrayBlockingQueue
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.CountDownLatch
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

/** Chat SDK pieces: call response handlers, custom IM attachments, peer signalling, the rejected-task policy. */
@RunWith(RobolectricTestRunner::class)
class ChatSdkTest {
    /**
     * Matches by prefix, so the method name passed must be spelled exactly as it is logged.
     */
    private fun observed(name: String) = ShadowLog.getLogsForTag("NIM").any { it.msg.startsWith("AVChatObserver/$name") }

    @Test
    fun callHandlerKeepsTheCallRecordAndTellsObservers() {
        ChatClient.account = "me"
        // This creates record 42 with the caller and the current account as members; the main
        // looper is idled so anything posted to the main thread has run before the log is checked.
        AVChatResponseHandler().handle(IncomingCallNotification().apply { command = 2; caller = "bob"; type = 2; chatId = 42; time = 1000 })
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(observed("observeIncomingCall"))
        val record = CallRecordFinder.find(42)
        // The record stays Missed until the callee's acknowledgement with agreed set turns it into
        // Success.
        assertEquals(AVChatRecordState.Missed, record.state)
        assertEquals(listOf("bob", "me"), record.members)

        AVChatResponseHandler().handle(CalleeAckNotification().apply { command = 5; chatId = 42; agreed = true })
        assertEquals(AVChatRecordState.Success, record.state)
        // The hang-up comes 5000 ms after the record's start time and the duration reads 5, so the
        // duration is kept in seconds.
        AVChatResponseHandler().handle(HangUpNotification().apply { command = 7; chatId = 42; time = record.getStartTime() + 5000 })
        assertEquals(5, record.duration)
        assertTrue(observed("observeHangUpNotification") && observed("observeCallRecord"))

        // With switch 14 in the off set, an incoming call is answered at once with a HangUpRequest
        // for its chat id; the set is cleared straight after so later steps see no switches off.
        FeatureSwitches.off += 14
        AVChatResponseHandler().handle(IncomingCallNotification().apply { command = 2; chatId = 43 })
        assertEquals(43L, (RequestSender.instance.sent.last() as HangUpRequest).chatId)
        FeatureSwitches.off.clear()

        // The call response for chat 44 also leads to a HangUpRequest for that chat as the last
        // request sent.
        AVChatResponseHandler().handle(CallResponse().apply { command = 1; chatId = 44; request = CallRequest(1, listOf("bob"), true) })
        assertEquals(44L, (RequestSender.instance.sent.last() as HangUpRequest).chatId)
        val accept = CallAckResponse().apply { command = 3; value = "ok" }
        AVChatResponseHandler().handle(accept)
        // The acknowledgement response gets a CallAckResult reply that carries the same value.
        assertEquals("ok", (accept.reply as CallAckResult).value)
    }

    @Test
    fun recordHandlersSaveEachRecordAndAskOnceForTheBatch() {
        // Two properties with fields 10 and 12 filled from each id; the batch handler must ask for
        // both ids, in order, in one IdListRequest.
        val items = listOf(10L, 11L).map { id -> TaggedProperty().apply { values[10] = "r$id"; values[12] = "$id" } }
        CallRecordBatchHandler().handle(CallRecordBatch(items))
        assertEquals(listOf(10L, 11L), (RequestSender.instance.sent.last() as IdListRequest).ids)
        val sent = RequestSender.instance.sent.size
        // An empty batch sends nothing, so the count of sent requests is unchanged.
        CallRecordBatchHandler().handle(CallRecordBatch(emptyList()))
        assertEquals(sent, RequestSender.instance.sent.size)

        val notification = CallRecordNotification().apply { record.values[10] = "x" }
        CallRecordNotificationHandler().handle(notification)
        // With only field 10 set, the saved record is found under id 0 and must count as ended.
        assertTrue(CallRecordFinder.find(0).isEnded())
    }

    @Test
    fun customAttachmentRoundTripsInvitesOnly() {
        val invite = InviteInfo().apply { roomId = "r1"; creatorName = "Li" }
        // Round trip through the JSON form: set fields come back as they were, and the unset
        // msgText comes back as an empty string.
        val back = CustomAttachParser().parse(invite.toJson(false)) as InviteInfo
        assertEquals("r1", back.roomId)
        assertEquals("Li", back.creatorName)
        assertEquals("", back.msgText)
        // Type 11 and a missing type both parse to null, so only the invite's type round-trips.
        assertNull(CustomAttachParser().parse("""{"type":11,"data":{}}"""))
        assertNull(CustomAttachParser().parse("""{"data":{}}"""))
        // A null payload packs to the type field alone.
        assertEquals("""{"type":10}""", CustomAttachParser.packData(10, null))
    }

    @Test
    fun signallingAnswersEachPeerMessageOnItsChannelWhileRunning() {
        val signals = LinkedBlockingQueue<Long>()
        val signalling = RtcSignalling(object : RtcSignalling.Listener {
            override fun onKeyFrameRequested(id: Long) {}
            override fun onMuteChanged(id: Long, muted: Boolean) {}
            override fun onCameraChanged(id: Long, on: Boolean) {}
            override fun onModeChanged(id: Long, status: Int) {}
            override fun onSignal(message: String, id: Long) { signals += id }
        })
        // Before start, send refuses with -1; after start it returns 0 and the listener receives
        // the message with its id.
        assertEquals(-1, signalling.send("{}", 5))
        signalling.start()
        assertEquals(0, signalling.send("{}", 5))
        // poll waits up to five seconds, so a lost delivery fails as null instead of hanging.
        assertEquals(5L, signals.poll(5, TimeUnit.SECONDS))
        // A mute message without its value is answered and dropped; the signalling thread goes on.
        val failures = CopyOnWriteArrayList<Throwable>()
        val handler = Thread.getDefaultUncaughtExceptionHandler()
        // Uncaught exceptions from any thread are collected instead of lost; the old handler is
        // restored in finally.
        Thread.setDefaultUncaughtExceptionHandler { _, e -> failures += e }
        try {
            assertEquals(0, signalling.send("""{"":2}""", 6))
            assertEquals(6L, signals.poll(5, TimeUnit.SECONDS))
            signalling.shutdown()
            // Waiting for termination ensures the signalling thread has finished before failures
            // is read.
            signalling.executor.awaitTermination(5, TimeUnit.SECONDS)
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(handler)
        }
        assertEquals(listOf<Throwable>(), failures)
        // After shutdown, send is refused again with -1.
        assertEquals(-1, signalling.send("{}", 5))
    }

    @Test
    fun rejectedTaskTakesThePlaceOfTheOldestQueuedOne() {
        val ran = CopyOnWriteArrayList<String>()
        val gate = CountDownLatch(1)
        // One worker and a queue of one: first holds the worker on the gate, second fills the
        // queue and third is rejected, so the handler drops the queued second to make room.
        val pool = ThreadPoolExecutor(1, 1, 0, TimeUnit.SECONDS, ArrayBlockingQueue(1), RejectedExecutionHandlerImpl())
        pool.execute { gate.await(); ran += "first" }
        pool.execute { ran += "second" }
        pool.execute { ran += "third" }
        gate.countDown()
        pool.shutdown()
        pool.awaitTermination(5, TimeUnit.SECONDS)
        // This task comes after shutdown; it must neither run nor throw from execute.
        pool.execute { ran += "late" }
        assertEquals(listOf("first", "third"), ran)
    }
}
