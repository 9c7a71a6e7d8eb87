/*
 * Checks the RTC SDK's media parameters and its video engine: audio codec frame settings,
 * aspect-ratio lookup, and codec choice. The codec choice depends on the device codec list
 * (shadowed MediaCodecList), a server config file read through Compat, and the active network
 * (shadowed ConnectivityManager). The engine tests first check the defaults and refusals before
 * create(), then remote channel routing, renderer replacement and dispose. A capturer pushes
 * frames into the sender pipeline, and a VideoPacketSink collects the encoded packets. QoS bitrate
 * calls resize the capability, and a later packet header shows the same change.
 */
package com.mimedex.jiazhongxiao

import android.media.MediaFormat
import android.net.ConnectivityManager
import android.net.NetworkInfo
import com.netease.nrtc.compat.Compat
import com.netease.nrtc.engine.core.VideoPacketSink
import com.netease.nrtc.sdk.common.VideoFrame
import com.netease.nrtc.sdk.video.IVideoCapturer
import com.netease.nrtc.video.engine.AspectRatioHelper
import com.netease.nrtc.video.engine.SendCallback
import com.netease.nrtc.video.engine.VideoCodecSelector
import com.netease.nrtc.video.engine.VideoEngine
import com.netease.nrtc.video.render.IVideoRender
import com.netease.nrtc.video.sender.VideoSender
import com.netease.nrtc.voice.codec.CodecG711
import com.netease.nrtc.voice.codec.CodecIlbc
import com.netease.nrtc.voice.codec.CodecOpus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.MediaCodecInfoBuilder
import org.robolectric.shadows.ShadowMediaCodecList
import org.robolectric.shadows.ShadowNetworkInfo
import java.io.File
import java.nio.ByteBuffer
import java.util.concurrent.CopyOnWriteArrayList

/** The RTC SDK's media parameters and the video engine with its sender pipeline. */
@RunWith(RobolectricTestRunner::class)
class RtcVideoTest {
    private val app = RuntimeEnvironment.getApplication()

    /**
     * Records capture, codec and first-frame events in a copy-on-write list, so the test can read
     * it while appends happen elsewhere without a lock.
     */
    private class Events : SendCallback {
        val seen = CopyOnWriteArrayList<String>()
        override fun onCaptureStarted(success: Boolean) { seen += "started $success" }
        override fun onCaptureStopped() { seen += "stopped" }
        override fun onCameraEvent(channelId: Long, event: Int, message: String?) {}
        override fun onChannelStats(channelId: Long) {}
        override fun onCodecEvent(channelId: Long, event: Int) {}
        override fun onCodecRegistered(codec: Int) { seen += "codec $codec" }
        override fun onFirstFrameAvailable(channelId: Long) { seen += "first frame" }
        override fun onVideoFrameFilter(frame: VideoFrame, mirrored: Boolean) = true
        override fun onEncodeStats(channelId: Long, rotateType: Int, width: Int, height: Int) {}
        override fun onNetworkState(sessionId: Long, online: Boolean, reason: String?) {}
    }

    /**
     * An external renderer that is never attached and whose attach and initialize calls always
     * succeed.
     */
    private class Render : IVideoRender {
        override fun isAttachedToSession() = false
        override fun getAttachedSession() = 0L
        override fun isExternalRender() = true
        override fun attachToSession(session: Long) = true
        override fun initialize() = true
        override fun release() {}
    }

    @Test
    fun audioCodecFramesFollowRateAndPtime() {
        // A G711 ptime of 0 gives frame size 240, and an iLBC ptime of 41 gives 480.
        assertEquals(240, CodecG711.createForPtime(0).frameSize.toInt())
        assertEquals(480, CodecIlbc.createForPtime(41).frameSize.toInt())
        val opus = CodecOpus.createForPtime(10, false, true)
        // Opus with ptime 10 traces to 16000 Hz, frame 640, 20000 bps and two encode channels; the
        // music preset gives 48000, 960 and 64000.
        assertEquals(listOf(16000, 640, 20000, 2), listOf(opus.sampleRate, opus.frameSize.toInt(), opus.bitRate, opus.encodeChannels))
        val music = CodecOpus.createForMusic(true, true)
        assertEquals(listOf(48000, 960, 64000), listOf(music.sampleRate, music.frameSize.toInt(), music.bitRate))
    }

    @Test
    fun nearestAspectRatioIndex() {
        // 640x480 maps to index 4, portrait 720x1280 to 7, and a zero height falls back to index
        // 0.
        assertEquals(4, AspectRatioHelper.getClosestRatioIndex(640, 480))
        assertEquals(7, AspectRatioHelper.getClosestRatioIndex(720, 1280))
        assertEquals(0, AspectRatioHelper.getClosestRatioIndex(640, 0))
    }

    @Test
    fun codecChoiceFollowsServerConfigSizeAndNetwork() {
        // The device codec list is given one video/avc decoder before initialize() reads it, so
        // this registration has to come first.
        ShadowMediaCodecList.addCodec(MediaCodecInfoBuilder.newBuilder().setName("avc.decoder").setCapabilities(
            MediaCodecInfoBuilder.CodecCapabilitiesBuilder.newBuilder().setMediaFormat(MediaFormat.createVideoFormat("video/avc", 320, 240)).setColorFormats(intArrayOf(0x7f420888)).build()).build())
        VideoCodecSelector.initialize()
        VideoCodecSelector.setForceSoftwareEncoder(true)
        assertTrue(VideoCodecSelector.isForceSoftwareEncoder())
        assertFalse(VideoCodecSelector.isForceSoftwareDecoder())
        // With software encoding forced, the encoder choice depends only on the last flag; the
        // decoder choice is 2.
        assertEquals(5, VideoCodecSelector.selectEncoderCodec(app, 0, 320, 240, true))
        assertEquals(1, VideoCodecSelector.selectEncoderCodec(app, 0, 320, 240, false))
        assertEquals(2, VideoCodecSelector.selectDecoderCodec(0, 320, 240))

        // A server config file asking for the hardware H.264 encoder and preferring the hardware
        // decoder; Compat.init reads it and applyGrayRelease applies it.
        File(app.getExternalFilesDir("nrtc_config"), "nrtc.cfg").writeText("""{"default":{"common":{"video.encoder":"hw_h264","video.hw_decoder.prefer":true}}}""")
        Compat.init(app, null)
        Compat.applyGrayRelease(false, 0)
        // The config now decides the encoder, giving 4 where the same call gave 1 before.
        assertEquals(4, VideoCodecSelector.selectEncoderCodec(app, 0, 320, 240, false))
        // The device's H.264 decoder is chosen by the prefer key, whatever the encoder's switch.
        VideoCodecSelector.setHwEncoderEnabled(false)
        assertEquals(4, VideoCodecSelector.selectDecoderCodec(0, 320, 240))
        Compat.release()

        assertEquals(listOf(6, 5, 7), listOf(VideoCodecSelector.getResolutionLevel(960, 540), VideoCodecSelector.getResolutionLevel(1280, 720), VideoCodecSelector.getResolutionLevel(1920, 1080)))
        // A zero width or height has no level and throws IllegalStateException.
        assertThrows(IllegalStateException::class.java) { VideoCodecSelector.getResolutionLevel(0, 480) }
        val connectivity = shadowOf(app.getSystemService(ConnectivityManager::class.java))
        connectivity.setActiveNetworkInfo(null)
        // With no active network, a request for level 11 is clamped to 6, or to 5 when the flag is
        // true.
        assertEquals(listOf(6, 5), listOf(VideoCodecSelector.clampEncoderLevel(app, 11, false), VideoCodecSelector.clampEncoderLevel(app, 11, true)))
        connectivity.setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED))
        // On Wi-Fi the same request is clamped only to 10, or to 6 when the flag is true.
        assertEquals(listOf(10, 6), listOf(VideoCodecSelector.clampEncoderLevel(app, 11, false), VideoCodecSelector.clampEncoderLevel(app, 11, true)))
    }

    @Test
    fun engineAnswersDefaultsUntilCreatedAndRoutesRemoteChannels() {
        val engine = VideoEngine(app, VideoPacketSink(), Events())
        // Before create(), setting a capturer is refused with -501, and the getters return
        // defaults.
        assertEquals(-501, engine.setupVideoCapturer(null))
        assertEquals(listOf(352, 288, 15), engine.requestedCapability.let { listOf(it.width, it.height, it.fps) })
        // Frame format 13 is the one the sender accepts later; format 7 is rejected there with -5.
        assertEquals(13, engine.frameFilterFormat)
        engine.create()
        engine.setLocalChannel(7)
        engine.createChannel(8, 2)
        // Codec 4 on channel 8 makes that channel use the hardware decoder.
        engine.setVideoCodecInfo(8, 4, false, false)
        assertTrue(engine.isUsingHwDecoder(8))
        engine.startReceiving(8)
        // Ten bytes fed into channel 8 show up as 10 bytes in its receive statistics.
        engine.feedChannelData(8, 0, ByteArray(10), 10)
        assertEquals(10L, engine.getReceiveStatistics(8).bytes)
        // A new local renderer disposes the native renderer of the one it replaces.
        engine.setupLocalRenderer(Render(), 0, false)
        // The native renderer of the first local renderer is kept, so its handle can be checked
        // after it is replaced.
        val first = (engine.mainEngine as VideoSender).nativeRenderer
        engine.setupLocalRenderer(Render(), 0, false)
        assertEquals(0L, first.nativeHandle)
        engine.dispose()
        // dispose() stops receiving on remote channels too.
        assertFalse(engine.isReceiving(8))
        // A disposed engine has no sender left, so creating it again is refused.
        assertFalse(engine.create())
        // A disposed engine accepts this call without throwing.
        engine.setAutoRotate(true)
    }

    @Test
    fun capturedFramesAreCheckedEncodedAndSentAndQosScalesTheNextFrames() {
        VideoCodecSelector.initialize()
        val sink = VideoPacketSink()
        val events = Events()
        val engine = VideoEngine(app, sink, events).apply { create() }
        var observer: IVideoCapturer.VideoCapturerObserver? = null
        // The capturer only stores the engine's observer, so the test can push frames into it.
        val capturer = object : IVideoCapturer {
            override fun onStart() {}
            override fun onStop() {}
            override fun registerObserver(o: IVideoCapturer.VideoCapturerObserver?) { observer = o }
        }
        assertEquals(0, engine.setupVideoCapturer(capturer))
        engine.setVideoProfile(640, 480, 15)
        engine.startPreview(false, 640, 480, 15)
        engine.startSending()
        // An I420-sized 640x480 buffer (460800 bytes) filled with a repeating pattern.
        val frame = ByteArray(640 * 480 * 3 / 2) { (it % 251).toByte() }
        val capture = observer!!
        // A height that doesn't match the buffer gives -2, a rotation of 45 gives -3, and format 7
        // gives -5.
        assertEquals(-2, capture.onByteBufferFrameCaptured(frame, frame.size, 640, 400, 0, 15, 13, 0, false))
        assertEquals(-3, capture.onByteBufferFrameCaptured(frame, frame.size, 640, 480, 45, 15, 13, 0, false))
        assertEquals(-5, capture.onByteBufferFrameCaptured(frame, frame.size, 640, 480, 0, 15, 7, 0, false))
        var time = 0L
        // Pushes a frame rotated by 90, moves the timestamp on by 66000, waits 60 ms and repeats
        // until the condition holds.
        val sendUntil = { done: () -> Boolean ->
            AppTest.waitFor {
                capture.onByteBufferFrameCaptured(frame, frame.size, 640, 480, 90, 15, 13, time, false)
                time += 66_000
                Thread.sleep(60)
                done()
            }
        }
        sendUntil { sink.packets.isNotEmpty() }
        val packet = ByteBuffer.wrap(sink.packets[0])
        assertEquals(2, sink.flags[0])
        assertEquals(1.toByte(), packet.get(1))
        // A packet is the frame plus 16 header bytes (460816), sent with flag 2 and with 1 as its
        // second byte.
        assertEquals(frame.size + 16, sink.packets[0].size)
        assertTrue(events.seen.toString(), events.seen.contains("first frame"))

        // The width is read as a short from offset 6 of the packet header.
        val width = packet.getShort(6).toInt()
        val real = engine.realCapability.width
        // A scale of 0.5 halves the real capture width at once, and the loop waits for a packet
        // whose header width is half the first one.
        engine.setBitrate(300_000, 60, 0.5f)
        assertEquals(real / 2, engine.realCapability.width)
        sendUntil { ByteBuffer.wrap(sink.packets.last()).getShort(6).toInt() == width / 2 }
        // A scale of 1.5 brings the width back to the original real width and no further.
        engine.setBitrate(300_000, 30, 1.5f)
        assertEquals(real, engine.realCapability.width)
        engine.dispose()
    }
}
