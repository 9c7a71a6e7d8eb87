/*
 * Calls the live player's small callback, runnable, comparator and task classes one at a time and
 * checks what they hand on to LivePlayer, RTCPlayer, VideoCapturerAndroid and the listener.
 * Recorder turns each LivePlayerListener callback into one text line, and the capturer and rtc
 * doubles log into the same heard list, so each test ends by comparing one ordered list.
 * LivePlayer.rtcPlayer is static and is set by one test, so noRtcPlayer clears it after every
 * test. Tasks that cross threads or repost themselves are checked with real latches, a worker
 * thread and the paused main looper.
 */
package com.mimedex.jiazhongxiao

import android.app.Application
import android.hardware.Camera
import android.os.Handler
import android.os.Looper
import android.view.View
import app.liveplayer.internal.AudioDataCheckRunnable
import app.liveplayer.internal.AudioDataErrorTrueRunnable
import app.liveplayer.internal.AudioRecordListener
import app.liveplayer.internal.CallableAdapter
import app.liveplayer.internal.CallableTask
import app.liveplayer.internal.CameraErrorListener
import app.liveplayer.internal.CameraEventsAdapter
import app.liveplayer.internal.CameraFpsReporter
import app.liveplayer.internal.CameraSwitchRunnable
import app.liveplayer.internal.CapturedFrameCallback
import app.liveplayer.internal.EncodedFrameCallback
import app.liveplayer.internal.EncoderReleaseRunnable
import app.liveplayer.internal.ErrorHolder
import app.liveplayer.internal.FpsRangeDistanceComparator
import app.liveplayer.internal.LandscapeSizeCallback
import app.liveplayer.internal.OutputFormatRunnable
import app.liveplayer.internal.PortraitSizeCallback
import app.liveplayer.internal.RTCMessageHandler
import app.liveplayer.internal.ReleaseCheckRunnable
import app.liveplayer.internal.ResolutionDistanceComparator
import app.liveplayer.internal.ResultHolder
import app.liveplayer.internal.StartCaptureRunnable
import app.liveplayer.internal.StartPreviewRunnable
import app.liveplayer.internal.StopCaptureRunnable
import app.liveplayer.internal.VideoViewSizeListener
import com.ixtavan.baijiashilian.liveplayer.LivePlayer
import com.ixtavan.baijiashilian.liveplayer.MediaCodecVideoEncoder
import com.ixtavan.baijiashilian.liveplayer.RTCPlayer
import com.ixtavan.baijiashilian.liveplayer.VideoCapturerAndroid
import com.ixtavan.baijiashilian.liveplayer.WebRtcAudioRecord
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.nio.ByteBuffer
import java.util.concurrent.Callable
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import kotlin.concurrent.thread

/** Records the listener calls and the capturer's camera-thread calls as text. */
class Recorder(val heard: MutableList<String> = mutableListOf()) : LivePlayer.LivePlayerListener {
    override fun onAVConnectSuccess(streamId: Int) { heard += "connected $streamId" }
    override fun onAVConnectFailed(streamId: Int) { heard += "connect failed $streamId" }
    override fun onAVPlaySuccess(streamId: Int) { heard += "playing $streamId" }
    override fun onAVPlayFailed(streamId: Int) { heard += "play failed $streamId" }
    override fun onAVPlaySwitch(streamId: Int) { heard += "switch $streamId" }
    override fun onAVPlayLag(streamId: Int, lag: Int) { heard += "lag $streamId $lag" }
    override fun onAVSpeechLevelReport(level: Int) { heard += "level $level" }
    override fun onUpserverDisconnect(streamId: Int) { heard += "up lost $streamId" }
    override fun onDownserverDisconnect(streamId: Int) { heard += "down lost $streamId" }
    /**
     * Sizes are written as WxH, so stream 5 at 640 by 360 gives "size 5 640x360".
     */
    override fun onStreamVideoSizeChanged(streamId: Int, width: Int, height: Int) { heard += "size $streamId ${width}x$height" }
    /**
     * Logs only the byte count, or "audio null" for a null array.
     */
    override fun onAVAudioData(data: ByteArray?) { heard += "audio ${data?.size}" }
    override fun onOpenAudioRecordSuccess() { heard += "record ok" }
    override fun onOpenAudioRecordFailed(fromEngine: Boolean) { heard += "record failed $fromEngine" }
    override fun onOpenCameraSuccess() { heard += "camera ok" }
    override fun onOpenCameraFailed(fromEngine: Boolean) { heard += "camera failed $fromEngine" }
}

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LivePlayerPiecesTest {
    private val heard = mutableListOf<String>()
    /**
     * A real LivePlayer. The tests set its fields directly and then invoke the adapters that read
     * them.
     */
    private val player = LivePlayer(RuntimeEnvironment.getApplication())
    private val capturer = object : VideoCapturerAndroid() {
        override fun switchCameraOnCameraThread() { heard += "switch camera" }
        override fun onOutputFormatRequestOnCameraThread(width: Int, height: Int, frameRate: Int) { heard += "format ${width}x$height@$frameRate" }
        override fun startCaptureOnCameraThread(width: Int, height: Int, frameRate: Int, captureFormat: Int, context: android.content.Context?) { heard += "capture ${width}x$height@$frameRate $captureFormat" }
        override fun startPreviewOnCameraThread(width: Int, height: Int, frameRate: Int) { heard += "preview ${width}x$height@$frameRate" }
        // Always throws. The stop-capture check still runs StopCaptureRunnable without catching
        // and expects its latch to be counted down.
        override fun stopCaptureOnCameraThread() { throw IllegalStateException("no camera") }
        override fun stopCapture() { heard += "stop" }
        // bps is logged exactly as passed in, so a captureVideoKbps of 600 shows up here as
        // 600000.
        override fun startCapture(width: Int, height: Int, frameRate: Int, bps: Int, beautyLevel: Int, context: android.content.Context?) { heard += "start ${width}x$height@$frameRate $bps $beautyLevel" }
    }
    private val rtc = object : RTCPlayer() {
        override fun onRecvVideoCapturedFrame(frame: ByteArray, length: Int, timestampNs: Long, cameraId: Int) { heard += "frame $length $timestampNs $cameraId" }
        override fun onRecvVideoCapturedPacket(packet: ByteBuffer, length: Int, timestampNs: Long, encodingTimeMs: Int, flag: Int, blackFrame: Boolean) { heard += "packet $length $blackFrame" }
        override fun setVideoCaptureCapability(width: Int, height: Int, maxFps: Int, bps: Int, keyFrameInterval: Int) { heard += "capability ${width}x$height $maxFps $bps $keyFrameInterval" }
        override fun playSetVideoDisplayWindow(streamId: Int, view: View, left: Int, top: Int, width: Int, height: Int) { heard += "window $streamId $left $top ${width}x$height" }
    }

    @After
    fun noRtcPlayer() {
        // rtcPlayer is static, so leaving the double set would let frames and packets from a later
        // test reach it.
        LivePlayer.rtcPlayer = null
    }

    @Test
    fun nativeMessageCodesReachTheListener() {
        val handler = RTCMessageHandler(player)
        // Messages that arrive before a listener is set are dropped without error. A 401 with arg2
        // 1 leaves realVideoRate false.
        handler.onMessage(20, 3, 0, null)
        handler.onMessage(401, 0, 1, null)
        assertFalse(player.realVideoRate)
        player.livePlayerListener = Recorder(heard)
        // Code 400 carries only the stream id in arg1; width and height come from streamSizes, so
        // stream 5 reports 640x360.
        player.streamSizes[5] = intArrayOf(640, 360)
        // Each triple is (what, arg1, arg2). Repeated level reports are dropped: 20 with 3 twice
        // and then 4 logs only "level 3" and "level 4". 302 and 301 give the camera and record
        // failures with different fromEngine values, and 999 logs nothing.
        for ((what, arg1, arg2) in listOf(Triple(100, 1, 0), Triple(101, 1, 0), Triple(200, 2, 0), Triple(201, 2, 0), Triple(203, 3, 0),
                Triple(400, 5, 0), Triple(20, 3, 0), Triple(20, 3, 0), Triple(20, 4, 0), Triple(500, 1, 0), Triple(501, 1, 0),
                Triple(302, 0, 0), Triple(301, 0, 0), Triple(999, 0, 0))) {
            handler.onMessage(what, arg1, arg2, null)
        }
        // Code 202 reports arg1 as the stream and arg2 as the lag. Code 110 passes its data array,
        // which is logged by size.
        handler.onMessage(202, 4, 7, byteArrayOf(1, 2))
        handler.onMessage(110, 0, 0, ByteArray(8))
        // A 401 with arg2 0 sets realVideoRate, the reverse of the earlier call with arg2 1.
        handler.onMessage(401, 0, 0, null)
        assertTrue(player.realVideoRate)
        assertEquals(listOf("connected 1", "connect failed 1", "playing 2", "play failed 2", "switch 3", "size 5 640x360", "level 3",
            "level 4", "up lost 1", "down lost 1", "camera failed false", "record failed true", "lag 4 7", "audio 8"), heard)
    }

    @Test
    fun cameraAndAudioErrorsReachTheListenerAndServerDeathRestartsTheCameraTenTimes() {
        player.livePlayerListener = Recorder(heard)
        player.videoCapturer = capturer
        player.captureVideoWidth = 640
        player.captureVideoHeight = 480
        player.captureVideoMaxFps = 15
        player.captureVideoKbps = 600
        // The events adapter forwards camera events to the player, which is where the restarts and
        // listener calls below come from.
        capturer.eventsHandler = CameraEventsAdapter(player)
        // While isVideoCapturing is false, error 100 logs nothing.
        CameraErrorListener(capturer).onError(100, null)
        player.isVideoCapturing = true
        // Eleven error-100 calls yield only ten stop/start pairs, so restarts stop after ten.
        // Error 2 then adds nothing. The restart passes 600 kbps as 600000 and a beauty level of
        // 0.
        repeat(11) { CameraErrorListener(capturer).onError(100, null) }
        CameraErrorListener(capturer).onError(2, null)
        assertEquals(List(10) { listOf("stop", "start 640x480@15 600000 0") }.flatten(), heard)
        heard.clear()
        // onCameraOpening stores camera id 1 on the player. Open failure and success reach the
        // listener as "camera failed false" and "camera ok".
        capturer.eventsHandler.onCameraOpening(1)
        capturer.eventsHandler.onCameraOpenFailed()
        capturer.eventsHandler.onCameraOpenSuccess()
        assertEquals(1, player.curCameraId)

        // sAudioDataLisenter is static, so the record thread's runnables reach this player's
        // listener.
        WebRtcAudioRecord.sAudioDataLisenter = AudioRecordListener(player)
        val thread = WebRtcAudioRecord.AudioRecordThread()
        // Before any audio has been seen, the check reports "record failed false". Once
        // hasAudioData is set, the same check reports "record ok", and the error runnable reports
        // a failure again.
        AudioDataCheckRunnable(thread).run()
        thread.hasAudioData = true
        AudioDataCheckRunnable(thread).run()
        AudioDataErrorTrueRunnable(thread).run()
        assertEquals(listOf("camera failed false", "camera ok", "record failed false", "record ok", "record failed false"), heard)
    }

    @Test
    fun comparatorsPickTheClosestAndCallbacksPassCaptureSizesAndFrames() {
        val camera = Camera.open()
        val sizes = listOf(camera.Size(1280, 960), camera.Size(960, 540), camera.Size(1920, 1080))
        // Of 1280x960, 960x540 and 1920x1080, the comparator puts 1280x960 closest to the 1280x720
        // target.
        assertEquals(1280, sizes.minWithOrNull(ResolutionDistanceComparator(1280, 720))!!.width)
        // For a 30 fps target, the range [30,30] is chosen over [15,30] and [7,60].
        assertEquals(listOf(30, 30), listOf(intArrayOf(15, 30), intArrayOf(30, 30), intArrayOf(7, 60)).minWithOrNull(FpsRangeDistanceComparator(30))!!.toList())

        // With no rtcPlayer set yet, the frame is dropped and nothing is logged.
        CapturedFrameCallback(player).onFrameCaptured(ByteArray(6), 9, 90, 1)
        player.captureVideoWidth = 640
        player.captureVideoHeight = 480
        player.captureVideoMaxFps = 15
        player.captureVideoKbps = 600
        player.caputreVideoKeyFrameInterval = 2
        player.isSendBlackFrame = true
        val view = View(RuntimeEnvironment.getApplication())
        player.streamViews[3] = view
        LivePlayer.rtcPlayer = rtc
        // The landscape callback sends the capture size as set, 640x480. The portrait callback
        // sends 360x480, not the swapped 480x640. Both carry 15 fps, 600000 bps and key-frame
        // interval 2.
        LandscapeSizeCallback(player).onLandscapeVideoSize()
        PortraitSizeCallback(player).onPortraitVideoSize()
        CapturedFrameCallback(player).onFrameCaptured(ByteArray(6), 9, 90, 1)
        // The buffer has capacity 10 and limit 4. The packet is logged with length 4, not the 9
        // passed in, and blackFrame is true from isSendBlackFrame.
        EncodedFrameCallback(player).onFrameEncodeComplete(ByteBuffer.allocate(10).limit(4) as ByteBuffer, 9, 5, 0)
        // Only a view registered in streamViews, here under 3, gets a display window, placed at
        // 0,0 with the new size. A view that is not in the map logs nothing.
        VideoViewSizeListener(player).onViewSizeChanged(view, 320, 240)
        VideoViewSizeListener(player).onViewSizeChanged(View(RuntimeEnvironment.getApplication()), 1, 1)
        assertEquals(listOf("capability 640x480 15 600000 2", "capability 360x480 15 600000 2", "frame 6 9 1", "packet 4 true",
            "window 3 0 0 320x240"), heard)
    }

    @Test
    fun cameraThreadTasksReachTheCapturerAndCheckItsState() {
        // Each runnable forwards its arguments unchanged to the matching camera-thread method; for
        // example, captureFormat 17 ends the capture line.
        StartCaptureRunnable(capturer, 640, 480, 15, 17, null).run()
        StartPreviewRunnable(capturer, 640, 480, 15).run()
        OutputFormatRunnable(capturer, 320, 240, 10).run()
        val switched = mutableListOf<String>()
        val switchHandler = object : VideoCapturerAndroid.CameraSwitchHandler {
            override fun onCameraSwitchDone(isFrontCamera: Boolean) { switched += "front $isFrontCamera" }
            override fun onCameraSwitchError(errorDescription: String) { switched += errorDescription }
        }
        // With no camera open, the switch is refused with "Camera is stopped." and
        // pendingCameraSwitch stays set.
        capturer.pendingCameraSwitch = true
        CameraSwitchRunnable(capturer, switchHandler).run()
        assertTrue(capturer.pendingCameraSwitch)
        // With no camera and no pending timestamps, the release check returns without throwing.
        ReleaseCheckRunnable(capturer).run()
        // With a front-facing camera open, the switch calls switchCameraOnCameraThread, reports
        // front true and clears pendingCameraSwitch.
        capturer.camera = Camera.open()
        capturer.info.facing = Camera.CameraInfo.CAMERA_FACING_FRONT
        CameraSwitchRunnable(capturer, switchHandler).run()
        assertFalse(capturer.pendingCameraSwitch)
        assertEquals(listOf("Camera is stopped.", "front true"), switched)
        assertEquals(listOf("capture 640x480@15 17", "preview 640x480@15", "format 320x240@10", "switch camera"), heard)
        // The release check tests an open camera before pending frames, so the frames message
        // appears only once camera is null.
        assertEquals("Release called while camera is running", runCatching { ReleaseCheckRunnable(capturer).run() }.exceptionOrNull()!!.message)
        capturer.camera = null
        capturer.cameraStatistics.pendingTimestamps += 5L
        assertEquals("Release called with pending frames left", runCatching { ReleaseCheckRunnable(capturer).run() }.exceptionOrNull()!!.message)

        // Both runnables must count the shared latch down, even though the capturer's stop throws,
        // leaving it at zero.
        val latch = CountDownLatch(2)
        StopCaptureRunnable(capturer, latch).run()
        EncoderReleaseRunnable(MediaCodecVideoEncoder(), latch).run()
        assertEquals(0, latch.count)
    }

    @Test
    fun fpsReporterRepostsEveryTwoSecondsUntilAPeriodHasNoFrames() {
        val handler = Handler(Looper.getMainLooper())
        capturer.cameraThreadHandler = handler
        val reporter = CameraFpsReporter(capturer)
        // With 59 frames in the period, run() resets frameCount to 0 and reposts itself two
        // seconds ahead. The reposted run sees zero frames and does not post again.
        capturer.cameraStatistics.frameCount = 59
        reporter.run()
        assertEquals(0, capturer.cameraStatistics.frameCount)
        assertTrue(handler.hasCallbacks(reporter))
        shadowOf(Looper.getMainLooper()).idleFor(2, TimeUnit.SECONDS)
        assertFalse(handler.hasCallbacks(reporter))
    }

    @Test
    fun callableTasksHandTheirResultOrErrorAcrossThreads() {
        var ran = false
        // CallableAdapter wraps a block with no result and yields null. A plain Callable yields
        // its value. A throwing one leaves the earlier "before" in place and puts the exception in
        // ErrorHolder.
        val results = listOf(CallableAdapter { ran = true }, Callable { "v" }, Callable<Any> { throw IllegalStateException("x") }).map {
            val result = ResultHolder().apply { value = "before" }
            val error = ErrorHolder()
            val latch = CountDownLatch(1)
            // The task runs on its own thread and must count the latch down in every case,
            // including a throw, or await gives up after 5 seconds.
            thread { CallableTask(result, it, error, latch).run() }
            assertTrue(latch.await(5, TimeUnit.SECONDS))
            "${result.value} ${error.error?.message}"
        }
        assertTrue(ran)
        assertEquals(listOf("null null", "v null", "before x"), results)
    }
}
