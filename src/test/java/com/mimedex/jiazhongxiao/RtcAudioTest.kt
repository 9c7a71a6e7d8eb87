/*
 * Tests the audio side of the NetEase NRTC SDK under Robolectric: a recorder fed PCM through write
 * calls, the microphone source, effect switches gated by Compat config, and output device routing.
 * Sources report through Events, whose list is a CopyOnWriteArrayList because capture threads
 * append to it while the test thread reads it. The tests wait for delivered blocks with
 * AppTest.waitFor. They drive timed work, such as freeze detection and broadcast delivery, by
 * idling the main looper. Routing is observed only through the integer codes the manager reports
 * for selected and available devices.
 */
package com.mimedex.jiazhongxiao

import android.Manifest
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothProfile
import android.content.Intent
import android.content.pm.PackageManager
import android.hardware.Sensor
import android.hardware.SensorManager
import android.media.AudioFormat
import android.media.MediaRecorder
import android.media.audiofx.AudioEffect
import android.os.Looper
import com.netease.nrtc.compat.Compat
import com.netease.nrtc.voice.device.AudioSource
import com.netease.nrtc.voice.device.capture.AudioEffectsHardware
import com.netease.nrtc.voice.device.capture.AudioRecordSource
import com.netease.nrtc.voice.device.capture.MockAudioRecorder
import com.netease.nrtc.voice.device.routing.RtcAudioManager
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.SensorEventBuilder
import org.robolectric.shadows.ShadowAudioEffect
import org.robolectric.shadows.ShadowSensor
import java.time.Duration
import java.util.UUID
import java.util.concurrent.CopyOnWriteArrayList

/** The RTC SDK's audio side: microphone and fed capture, platform effects, output routing. */
@RunWith(RobolectricTestRunner::class)
class RtcAudioTest {
    private val app = RuntimeEnvironment.getApplication()

    /**
     * Both the record callbacks and the start callbacks log the same strings, so either callback
     * path produces the same trace.
     */
    private class Events : AudioSource.ErrorCallback {
        val seen = CopyOnWriteArrayList<String>()
        override fun onRecordStarted() { seen += "started" }
        override fun onRecordStopped() { seen += "stopped" }
        override fun onStarted() { seen += "started" }
        override fun onStopped() { seen += "stopped" }
        override fun onError(error: String) { seen += error }
        override fun onRecordError(error: String) { seen += error }
    }

    @Test
    fun fedRecorderHandsOnWrittenPcmInTenMsBlocksOnceBuffered() {
        val blocks = CopyOnWriteArrayList<ByteArray>()
        val events = Events()
        // Keeps only the first length bytes of each delivered buffer, which is what the assertions
        // compare.
        val recorder = MockAudioRecorder({ data, length, _, _, _ -> blocks += data.copyOf(length) }, events)
        recorder.startRecording(16000, 1, 16)
        // At 16 kHz, 16-bit mono, 10 ms is 160 samples, or 320 bytes. This buffer holds 640 bytes,
        // or 20 ms.
        val pcm = ByteArray(640) { it.toByte() }
        // Each write passes 320 as its length. The assertions show that this covers the whole
        // 640-byte buffer, which comes out as two 320-byte blocks: the first and second halves of
        // pcm. A return of 0 means the data was accepted.
        repeat(4) { assertEquals(0, recorder.write(pcm, 320, 16000, 1, AudioFormat.ENCODING_PCM_16BIT, false)) }
        AppTest.waitFor { blocks.size >= 2 }
        assertArrayEquals(pcm.copyOf(320), blocks[0])
        assertArrayEquals(pcm.copyOfRange(320, 640), blocks[1])
        // 11025 Hz does not match the 16000 Hz the recording started with, so write throws.
        assertThrows(IllegalArgumentException::class.java) { recorder.write(pcm, 320, 11025, 1, AudioFormat.ENCODING_PCM_16BIT, false) }
        recorder.stopRecording()
        // After stopRecording, write returns -100 instead of accepting data.
        assertEquals(-100, recorder.write(pcm, 320, 16000, 1, AudioFormat.ENCODING_PCM_16BIT, false))
        assertEquals(listOf("started", "stopped"), events.seen)
        // Started again, the recorder hands on to the same callback.
        blocks.clear()
        recorder.startRecording(16000, 1, 16)
        repeat(4) { recorder.write(pcm, 320, 16000, 1, AudioFormat.ENCODING_PCM_16BIT, false) }
        AppTest.waitFor { blocks.size >= 2 }
        recorder.stopRecording()

        // Fed nothing, a recorder reports a freeze after 8 s without data, and after a restart
        // only once 8 s have passed again.
        val quiet = Events()
        val idle = MockAudioRecorder({ _, _, _, _, _ -> }, quiet)
        val looper = shadowOf(Looper.getMainLooper())
        idle.startRecording(16000, 1, 16)
        looper.idleFor(Duration.ofSeconds(11))
        assertEquals("Recorder freezed.", quiet.seen.last())
        idle.stopRecording()
        idle.startRecording(16000, 1, 16)
        looper.idleFor(Duration.ofSeconds(9))
        assertEquals("started", quiet.seen.last())
        looper.idleFor(Duration.ofSeconds(2))
        assertEquals("Recorder freezed.", quiet.seen.last())
        idle.stopRecording()
    }

    @Test
    fun microphoneNeedsThePermissionThenDeliversTenMsBlocks() {
        val lengths = CopyOnWriteArrayList<Int>()
        val events = Events()
        val source = AudioRecordSource(app, { _, length, _, _, _ -> lengths += length }, events)
        // Without RECORD_AUDIO, start returns false and reports "init audio recorder error", which
        // is the first entry in the expected trace.
        assertFalse(source.startRecording(MediaRecorder.AudioSource.MIC, 16000, 1))
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        assertTrue(source.startRecording(MediaRecorder.AudioSource.MIC, 16000, 1))
        AppTest.waitFor { lengths.size > 2 }
        source.stopRecording()
        // One 10 ms block at 16 kHz mono is expected to be 320 long.
        assertEquals(320, lengths[0])
        assertEquals(listOf("init audio recorder error", "started", "stopped"), events.seen)
        lengths.clear()
        // A stopped source can be started again and delivers blocks again.
        assertTrue(source.startRecording(MediaRecorder.AudioSource.MIC, 16000, 1))
        AppTest.waitFor { lengths.size > 2 }
        source.stopRecording()
    }

    @Test
    fun effectSwitchesFollowTheBlacklistAndHoldWhileAnEffectRuns() {
        Compat.init(app, null)
        // With this config, loaded with no server URL and gray release level 2, setAec(true) is
        // refused. After Compat.release() the same call is accepted.
        Compat.applyGrayRelease(false, 2)
        val effects = AudioEffectsHardware.create()
        assertFalse(effects.setAec(true))
        Compat.release()
        assertTrue(effects.setAec(true))
        // Registers a platform AEC so that enable(7) can create one, which then reports itself
        // enabled.
        ShadowAudioEffect.addEffect(AudioEffect.Descriptor(AudioEffect.EFFECT_TYPE_AEC.toString(), UUID.randomUUID().toString(), AudioEffect.EFFECT_PRE_PROCESSING, "aec", "x"))
        effects.enable(7)
        assertTrue(effects.acousticEchoCanceler.enabled)
        // While the effect runs, the switch is refused. After release() it is accepted.
        assertFalse(effects.setAec(false))
        effects.release()
        assertTrue(effects.setAec(false))
    }

    @Test
    fun routingTakesWiredThenBluetoothAndProximityTurnsSpeakerToEarpiece() {
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_TELEPHONY, true)
        // A maximum range of 5 is set, so the reading 0 below is near and the reading 5 is far.
        val sensor = ShadowSensor.newInstance(Sensor.TYPE_PROXIMITY).also { shadowOf(it).setMaximumRange(5f) }
        val sensors = app.getSystemService(SensorManager::class.java)
        shadowOf(sensors).addSensor(sensor)
        val changes = mutableListOf<Pair<Int, Set<Int>>>()
        val manager = RtcAudioManager.create(app)
        // start reports once straight away: selected 0, with 0 and 2 available.
        manager.start(0, true) { selected, available -> changes += selected to available.toSet() }
        assertEquals(listOf(0 to setOf(0, 2)), changes)

        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(sensor, floatArrayOf(0f)).build())
        // A near reading moves the selection from 0 to 2, and a far reading moves it back.
        assertEquals(2, manager.selectedDevice)
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(sensor, floatArrayOf(5f)).build())
        assertEquals(0, manager.selectedDevice)

        // Broadcast delivery is queued on the main looper, so the idle below is needed before the
        // change shows.
        app.sendBroadcast(Intent(Intent.ACTION_HEADSET_PLUG).putExtra("state", 1))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1 to setOf(1), changes.last())

        shadowOf(BluetoothAdapter.getDefaultAdapter()).setProfileConnectionState(BluetoothProfile.HEADSET, BluetoothProfile.STATE_CONNECTED)
        // Changing the Bluetooth state sends no broadcast here, so updateAudioDeviceState is
        // called to read it again. Afterwards 1 and 3 are available and 3 is selected.
        manager.updateAudioDeviceState()
        assertEquals(3 to setOf(1, 3), changes.last())
        manager.stop()
    }
}
