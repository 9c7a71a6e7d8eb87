/*
 * Checks pieces of the live-class device layer one at a time under Robolectric, with no screen.
 * Camera frame tasks hand buffers from a BufferedFrameSource to its consumer and count down
 * latches. Camera2 callbacks are driven through the shadow CameraManager. Bluetooth headset and
 * orientation listeners update AudioRoute and RtcEngineImpl, and resume and timeout tasks are run
 * by hand. Room-info parceling, media completion and Gson parsing of shape points finish the file.
 * Callbacks posted to the main looper only run when idle() drains it.
 */
package com.mimedex.jiazhongxiao

import android.bluetooth.BluetoothHeadset
import android.bluetooth.BluetoothProfile
import android.hardware.SensorManager
import android.hardware.camera2.CameraManager
import android.hardware.camera2.CaptureResult
import android.media.AudioManager
import android.media.MediaPlayer
import android.os.Handler
import android.os.Looper
import android.os.Parcel
import app.rtc.camera.BufferedFrameSource
import app.rtc.camera.ByteBufferDispatchTask
import app.rtc.camera.ByteBufferTask
import app.rtc.camera.CameraDeviceCallback
import app.rtc.camera.FrameConsumer
import app.rtc.camera.LatchCountDownTask
import app.rtc.camera.LatchReleaseTask
import app.rtc.net.AudioRoute
import app.rtc.net.BluetoothHeadsetListener
import app.rtc.net.OrientationListener
import app.rtc.net.ResumeTask
import audio.bluetooth.BluetoothTimeoutTask
import com.baijiahulian.common.tools.media.MediaPlayManager
import com.baijiayun.bjyrtcsdk.AppRTCAudio.AppRTCBluetoothManager
import com.baijiayun.livecore.models.LPShapeModel
import com.baijiayun.livecore.models.launch.LPRoomInfo
import com.google.gson.Gson
import io.agora.rtc.internal.RtcEngineImpl
import io.agora.rtc.mediaio.AgoraBufferedCamera2
import media.player.MediaCompletionListener
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowCameraCharacteristics
import org.robolectric.shadows.TotalCaptureResultBuilder
import shape.tokens.ShapePointListToken
import java.nio.ByteBuffer
import java.util.concurrent.CountDownLatch

/** Device-side pieces: camera frames and Camera2 callbacks, Bluetooth, orientation, resume, room info, media end. */
@RunWith(RobolectricTestRunner::class)
class LiveDevicesTest {
    private val app = RuntimeEnvironment.getApplication()

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun frameTasksHandBuffersToTheConsumerAndReleaseLatches() {
        val frames = mutableListOf<String>()
        val source = BufferedFrameSource().apply { size.width = 4; size.height = 2; rotation = 90 }
        // This task runs before any consumer is set, so it must deliver nothing and not throw;
        // only the two later buffers are recorded.
        ByteBufferTask(source, ByteBuffer.allocate(8)).run()
        source.consumer = object : FrameConsumer {
            override fun deliverFrame(frame: ByteArray, format: Int, width: Int, height: Int, rotation: Int, timestamp: Long) {}
            override fun deliverFrame(frame: ByteBuffer, format: Int, width: Int, height: Int, rotation: Int, timestamp: Long) {
                // Each record joins the source's format, width 4, height 2 and rotation 90 with
                // the buffer's capacity, for example "1 4 2 90 8".
                frames += "$format $width $height $rotation ${frame.capacity()}"
            }
        }
        ByteBufferDispatchTask(source, ByteBuffer.allocate(8)).run()
        ByteBufferTask(source, ByteBuffer.allocate(6)).run()
        assertEquals(listOf("1 4 2 90 8", "1 4 2 90 6"), frames)
        // The latch starts at 2, and the count-down task and the release task must each take one,
        // leaving 0.
        val latch = CountDownLatch(2)
        LatchCountDownTask(source, latch).run()
        LatchReleaseTask(source, latch).run()
        assertEquals(0L, latch.count)
    }

    @Test
    fun camera2CallbacksOpenConfigureAdvanceAndDisconnect() {
        val cameras = app.getSystemService(CameraManager::class.java)
        shadowOf(cameras).addCamera("0", ShadowCameraCharacteristics.newCameraCharacteristics())
        // The handler is on the main looper, so the open callbacks only run when idle() drains it.
        val camera = AgoraBufferedCamera2().also { it.handler = Handler(Looper.getMainLooper()) }
        cameras.openCamera("0", CameraDeviceCallback(camera), camera.handler)
        idle()
        assertNotNull(camera.cameraDevice)
        // After opening, openCloseLock holds one permit; after the disconnect below it holds two.
        assertEquals(1, camera.openCloseLock.availablePermits())
        assertNotNull(camera.session)
        assertNotNull(camera.request)

        val callback = AgoraBufferedCamera2.getCaptureCallback(camera)
        // With state 2, a result whose CONTROL_AE_STATE is 2 leaves the state at 2. A result
        // without that key moves it to 3.
        camera.state = 2
        callback.onCaptureCompleted(camera.session, camera.request, TotalCaptureResultBuilder.newBuilder().set(CaptureResult.CONTROL_AE_STATE, 2).build())
        assertEquals(2, camera.state)
        callback.onCaptureCompleted(camera.session, camera.request, TotalCaptureResultBuilder.newBuilder().build())
        assertEquals(3, camera.state)

        shadowOf(cameras).triggerDisconnect()
        idle()
        // The disconnect callback clears cameraDevice and returns a permit to openCloseLock.
        assertNull(camera.cameraDevice)
        assertEquals(2, camera.openCloseLock.availablePermits())
    }

    @Test
    fun headsetOrientationResumeAndBluetoothTimeout() {
        val audio = app.getSystemService(AudioManager::class.java)
        val route = AudioRoute(audio)
        val listener = BluetoothHeadsetListener(route)
        val headset = Shadow.newInstanceOf(BluetoothHeadset::class.java)
        // Only the HEADSET profile is taken, so an A2DP connection leaves route.headset null.
        listener.onServiceConnected(BluetoothProfile.A2DP, headset)
        assertNull(route.headset)
        listener.onServiceConnected(BluetoothProfile.HEADSET, headset)
        assertSame(headset, route.headset)
        audio.isBluetoothScoOn = true
        // Disconnecting the headset profile both clears the headset and turns Bluetooth SCO off.
        listener.onServiceDisconnected(BluetoothProfile.HEADSET)
        assertTrue(route.headset == null && !audio.isBluetoothScoOn)

        val engine = RtcEngineImpl()
        val orientation = OrientationListener(engine, app, SensorManager.SENSOR_DELAY_NORMAL)
        // Orientation 90 is applied, -1 is ignored, and 180 is ignored once rotationLocked is set,
        // so the engine stays at 90.
        orientation.onOrientationChanged(90)
        orientation.onOrientationChanged(-1)
        engine.rotationLocked = true
        orientation.onOrientationChanged(180)
        assertEquals(90, engine.orientation)
        ResumeTask(RtcEngineImpl.ResumeHandler(engine)).run()
        assertTrue(engine.resumed && engine.lastMessage == 22)
        // A ResumeHandler without an engine must let the task run without throwing.
        ResumeTask(RtcEngineImpl.ResumeHandler(null)).run()

        val bluetooth = AppRTCBluetoothManager()
        BluetoothTimeoutTask(bluetooth).run()
        assertEquals(1, bluetooth.timeouts)
    }

    @Test
    fun roomInfoParcelsMediaEndReleasesAndShapePointsParse() {
        val parcel = Parcel.obtain()
        LPRoomInfo().apply { roomId = 42 }.writeToParcel(parcel, 0)
        // The read must start from position 0, where writeToParcel began. The int 42 comes back as
        // the Long 42L.
        parcel.setDataPosition(0)
        assertEquals(42L, LPRoomInfo.CREATOR.createFromParcel(parcel).roomId)

        val manager = MediaPlayManager()
        val player = MediaPlayer()
        manager.mMediaPlayer = player
        var seen = ""
        // The listener records whether it got the completed player, and what mMediaPlayer held at
        // that moment.
        manager.mListener = MediaPlayManager.OnCompleteListener { seen = "${it === player} ${manager.mMediaPlayer}" }
        MediaCompletionListener(manager).onCompletion(player)
        // "true null" means the listener got the same player, and the manager had already dropped
        // its mMediaPlayer reference.
        assertEquals("true null", seen)

        // ShapePointListToken supplies the generic list type Gson needs. The number 1.5 is read
        // into the float field x.
        val points = Gson().fromJson<ArrayList<LPShapeModel.ShapePoint>>("[{\"x\":1.5,\"y\":2}]", ShapePointListToken().type)
        assertEquals(1.5f, points[0].x)
    }
}
