/*
 * Drives the live player's audio-routing receivers, echo-canceller checks, GL uniform tasks and
 * view listeners directly under Robolectric, and checks what each leaves on the shadowed platform.
 * RecordingGLES20 replaces GLES20, so each uniform upload becomes one text line in a static list
 * that the GL test clears and then compares in order. One heard list is shared by the overridden
 * player, the render overrides and the gesture, swipe and orientation callbacks, so each test's
 * final list shows both which callbacks fired and in what order. Static state in
 * AudioEffectsHelper and WebRtcAudioUtils outlives a test, so resetStatics restores it after each
 * one.
 */
package com.mimedex.jiazhongxiao

import android.app.Application
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothProfile
import android.content.Context
import android.content.Intent
import android.graphics.PointF
import android.media.AudioManager
import android.media.audiofx.AcousticEchoCanceler
import android.media.audiofx.AudioEffect
import android.opengl.GLES20
import android.os.Looper
import android.os.Build
import android.os.SystemClock
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.view.animation.AlphaAnimation
import app.liveplayer.internal.AudioEffectsHelper
import app.liveplayer.internal.BluetoothStateReceiver
import app.liveplayer.internal.GLSurfaceViewFrameListener
import app.liveplayer.internal.GLTextureViewFrameListener
import app.liveplayer.internal.LocalPreviewTouchListener
import app.liveplayer.internal.OrientationChangeListener
import app.liveplayer.internal.PhoneStateTrackingListener
import app.liveplayer.internal.UniformFloatArraySetter
import app.liveplayer.internal.UniformFloatSetter
import app.liveplayer.internal.UniformIntSetter
import app.liveplayer.internal.UniformMatrix3Task
import app.liveplayer.internal.UniformMatrix4Task
import app.liveplayer.internal.UniformVec2Setter
import app.liveplayer.internal.UniformPointSetter
import app.liveplayer.internal.UniformVec3Setter
import app.liveplayer.internal.UniformVec4Setter
import app.liveplayer.internal.VideoViewAnimationListener
import app.liveplayer.internal.VideoViewTouchListener
import app.liveplayer.internal.WiredHeadsetReceiver
import com.ixtavan.baijiashilian.liveplayer.CameraGLSurfaceView
import com.ixtavan.baijiashilian.liveplayer.CameraGLTextureView
import com.ixtavan.baijiashilian.liveplayer.GPUImageFilter
import com.ixtavan.baijiashilian.liveplayer.LivePlayer
import com.ixtavan.baijiashilian.liveplayer.LivePlayerLocalPreview
import com.ixtavan.baijiashilian.liveplayer.LivePlayerVideoView
import com.ixtavan.baijiashilian.liveplayer.MyPhoneListener
import com.ixtavan.baijiashilian.liveplayer.OrientationHandler
import com.ixtavan.baijiashilian.liveplayer.WebRtcAudioTrack
import com.ixtavan.baijiashilian.liveplayer.WebRtcAudioUtils
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowAudioEffect
import java.nio.FloatBuffer
import java.time.Duration
import java.util.UUID

/** Records the uniform uploads that the GL tasks make. */
@Implements(GLES20::class)
class RecordingGLES20 {
    companion object {
        val calls = mutableListOf<String>()
        /**
         * Copies the floats between the buffer's position and limit into an array and joins them
         * with commas, so a buffer holding 1, 2, 3 prints "1.0,2.0,3.0". Reading moves the
         * buffer's position to its limit.
         */
        private fun FloatBuffer.text() = FloatArray(remaining()).also { get(it) }.joinToString(",")
        @JvmStatic @Implementation fun glUniform1f(location: Int, x: Float) { calls += "1f $location $x" }
        @JvmStatic @Implementation fun glUniform1i(location: Int, x: Int) { calls += "1i $location $x" }
        @JvmStatic @Implementation fun glUniform1fv(location: Int, count: Int, v: FloatBuffer) { calls += "1fv $location $count ${v.text()}" }
        @JvmStatic @Implementation fun glUniform2fv(location: Int, count: Int, v: FloatBuffer) { calls += "2fv $location $count ${v.text()}" }
        /**
         * Both glUniform2fv overloads print the same "2fv" line, so the expected list holds
         * whichever overload the vec2 and point setters call. This one prints the whole array and
         * ignores offset.
         */
        @JvmStatic @Implementation fun glUniform2fv(location: Int, count: Int, v: FloatArray, offset: Int) { calls += "2fv $location $count ${v.joinToString(",")}" }
        @JvmStatic @Implementation fun glUniform3fv(location: Int, count: Int, v: FloatBuffer) { calls += "3fv $location $count ${v.text()}" }
        @JvmStatic @Implementation fun glUniform4fv(location: Int, count: Int, v: FloatBuffer) { calls += "4fv $location $count ${v.text()}" }
        /**
         * Matrix uploads record only the array length, not its values, so the test checks that a
         * 3x3 task sends 9 floats and a 4x4 task sends 16.
         */
        @JvmStatic @Implementation fun glUniformMatrix3fv(location: Int, count: Int, transpose: Boolean, v: FloatArray, offset: Int) { calls += "m3 $location $count ${v.size}" }
        @JvmStatic @Implementation fun glUniformMatrix4fv(location: Int, count: Int, transpose: Boolean, v: FloatArray, offset: Int) { calls += "m4 $location $count ${v.size}" }
    }
}

/**
 * Every test runs on a bare Application with the recording GLES20 shadow in place.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, shadows = [RecordingGLES20::class])
class LivePlayerDeviceTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * The shadowed AudioManager lets the test set the headset, speakerphone, SCO and mode flags
     * and read them back after each receiver runs.
     */
    private val audio = app.getSystemService(Context.AUDIO_SERVICE) as AudioManager
    /**
     * setAecParameters is overridden to log its three arguments into heard, so the headset test
     * can assert each parameter set the receivers pass.
     */
    private val player = object : LivePlayer(app) {
        override fun setAecParameters(mode: Int, level: Int, delay: Int) { heard += "aec $mode $level $delay" }
    }
    /**
     * Shared, ordered log of every overridden callback in this class.
     */
    private val heard = mutableListOf<String>()

    /**
     * Resets the effect cache, the blacklist and the two override flags that the echo-canceller
     * test changes, so a later test's support query does not see them.
     */
    @After
    fun resetStatics() {
        AudioEffectsHelper.cachedEffects = null
        WebRtcAudioUtils.aecBlacklist.clear()
        WebRtcAudioUtils.m_setEffect = false
        WebRtcAudioUtils.useWebRtcBasedAec = false
    }

    @Test
    fun headsetAndBluetoothRouteTheAudioAndAHangUpTurnsTheSpeakerBackOn() {
        // The volume is checked against the stream's own maximum; a maximum of 15, for example,
        // would be expected to become 7 by integer division.
        val max = audio.getStreamMaxVolume(LivePlayer.audioMode)
        // The plug intent carries no extras, so the receiver's decision can only come from
        // isWiredHeadsetOn: with a headset in, the speaker goes off and the volume is halved.
        audio.isWiredHeadsetOn = true
        audio.isSpeakerphoneOn = true
        WiredHeadsetReceiver(player).onReceive(app, Intent(Intent.ACTION_HEADSET_PLUG))
        assertFalse(audio.isSpeakerphoneOn)
        assertEquals(max / 2, audio.getStreamVolume(LivePlayer.audioMode))
        // Unplugging while in communication mode is expected to turn the speaker back on and
        // return the mode to normal.
        audio.isWiredHeadsetOn = false
        audio.mode = AudioManager.MODE_IN_COMMUNICATION
        WiredHeadsetReceiver(player).onReceive(app, Intent(Intent.ACTION_HEADSET_PLUG))
        assertTrue(audio.isSpeakerphoneOn)
        assertEquals(AudioManager.MODE_NORMAL, audio.mode)
        // One aec call per receiver event, plug then unplug, and the two differ only in their
        // middle argument.
        assertEquals(listOf("aec 4 2 5", "aec 4 4 5"), heard)

        BluetoothStateReceiver(player).onReceive(app, Intent(BluetoothAdapter.ACTION_CONNECTION_STATE_CHANGED)
            .putExtra(BluetoothAdapter.EXTRA_CONNECTION_STATE, BluetoothProfile.STATE_CONNECTED))
        // The headset is routed two seconds later, and the main thread is not held meanwhile.
        assertFalse(audio.isBluetoothScoOn)
        // idleFor advances the paused main looper's clock by two seconds and runs whatever has
        // fallen due. SCO comes on and the speaker goes off only at that point.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertTrue(audio.isBluetoothScoOn)
        assertFalse(audio.isSpeakerphoneOn)

        // phoneCalling is static on WebRtcAudioTrack, so a new listener for each event still sees
        // the state left by the previous one.
        val track = WebRtcAudioTrack(audio)
        PhoneStateTrackingListener(track).onPhoneStateChanged(MyPhoneListener.PHONESTATE.PHONE_STATE_RINGING)
        assertTrue(WebRtcAudioTrack.phoneCalling)
        // A hang-up with a wired headset in clears phoneCalling and leaves the speaker off. The
        // next hang-up, with the headset out, must turn the speaker back on.
        audio.isWiredHeadsetOn = true
        PhoneStateTrackingListener(track).onPhoneStateChanged(MyPhoneListener.PHONESTATE.PHONE_STATE_HANGUP)
        assertFalse(WebRtcAudioTrack.phoneCalling || audio.isSpeakerphoneOn)
        audio.isWiredHeadsetOn = false
        PhoneStateTrackingListener(track).onPhoneStateChanged(MyPhoneListener.PHONESTATE.PHONE_STATE_HANGUP)
        assertTrue(audio.isSpeakerphoneOn)
    }

    @Test
    fun platformEchoCancelerIsUsedOnlyWhenPresentAllowedAndNotTheVetoedOne() {
        // The helper is created before any AEC effect is registered, so enabling fails and
        // aecEnabled stays false.
        val helper = AudioEffectsHelper.create()
        assertFalse(helper.setAcousticEchoCancelerEnabled(true) || helper.aecEnabled)
        // cachedEffects is cleared before each addEffect. This makes the next support query rescan
        // the registered descriptors instead of reusing the earlier empty result.
        AudioEffectsHelper.cachedEffects = null
        // Registers an AEC-type effect whose implementation UUID is random and so differs from
        // AudioEffectsHelper.aecUuid, making support depend on the type alone.
        ShadowAudioEffect.addEffect(AudioEffect.Descriptor(AudioEffect.EFFECT_TYPE_AEC.toString(), UUID.randomUUID().toString(), "", "aec", "x"))
        assertTrue(AudioEffectsHelper.isAcousticEchoCancelerSupported())
        assertFalse(AudioEffectsHelper.isNoiseSuppressorSupported())
        // Support is vetoed while Build.MODEL is on aecBlacklist, until m_setEffect with m_aec
        // true overrides the blacklist. useWebRtcBasedAec beats both and reports no support.
        WebRtcAudioUtils.aecBlacklist += Build.MODEL
        assertFalse(AudioEffectsHelper.isAcousticEchoCancelerSupported())
        WebRtcAudioUtils.m_setEffect = true
        WebRtcAudioUtils.m_aec = true
        assertTrue(AudioEffectsHelper.isAcousticEchoCancelerSupported())
        WebRtcAudioUtils.useWebRtcBasedAec = true
        assertFalse(AudioEffectsHelper.isAcousticEchoCancelerSupported())
        WebRtcAudioUtils.useWebRtcBasedAec = false

        // Disabling reports success even with no canceler object. Enabling an AcousticEchoCanceler
        // created for session 1 still returns false and leaves aecEnabled false.
        assertTrue(helper.setAcousticEchoCancelerEnabled(false))
        helper.acousticEchoCanceler = AcousticEchoCanceler.create(1)
        assertFalse(helper.setAcousticEchoCancelerEnabled(true) || helper.aecEnabled)
        assertTrue(helper.setAcousticEchoCancelerEnabled(false))

        AudioEffectsHelper.cachedEffects = null
        // An effect whose implementation UUID equals aecUuid counts as the vetoed one: support is
        // false even though m_setEffect and m_aec are still true.
        ShadowAudioEffect.addEffect(AudioEffect.Descriptor(AudioEffect.EFFECT_TYPE_AEC.toString(), AudioEffectsHelper.aecUuid.toString(), "", "aec", "x"))
        assertFalse(AudioEffectsHelper.isAcousticEchoCancelerSupported())
    }

    @Test
    fun glTasksUploadTheirUniformsAndFramesAskForARender() {
        // GPUImageFilter is only the owner handed to each task; the recorded lines show which
        // location and values each run() uploads.
        val filter = GPUImageFilter()
        RecordingGLES20.calls.clear()
        // The tasks run in a fixed order so the list can be compared element by element. Count is
        // 1 for vector and matrix uploads and the array length for the float-array setter, e.g.
        // three floats give "1fv 3 3". The point setter takes its location last, so PointF(5, 6)
        // at 5 gives "2fv 5 1 5.0,6.0".
        listOf(UniformFloatSetter(filter, 1, 0.5f), UniformIntSetter(filter, 2, 3), UniformFloatArraySetter(filter, 3, floatArrayOf(1f, 2f, 3f)),
            UniformVec2Setter(filter, 4, floatArrayOf(1f, 2f)), UniformPointSetter(filter, PointF(5f, 6f), 5), UniformVec3Setter(filter, 6, floatArrayOf(1f, 2f, 3f)),
            UniformVec4Setter(filter, 7, floatArrayOf(1f, 2f, 3f, 4f)), UniformMatrix3Task(filter, 8, FloatArray(9)), UniformMatrix4Task(filter, 9, FloatArray(16))).forEach { it.run() }
        assertEquals(listOf("1f 1 0.5", "1i 2 3", "1fv 3 3 1.0,2.0,3.0", "2fv 4 1 1.0,2.0", "2fv 5 1 5.0,6.0", "3fv 6 1 1.0,2.0,3.0",
            "4fv 7 1 1.0,2.0,3.0,4.0", "m3 8 1 9", "m4 9 1 16"), RecordingGLES20.calls)

        // requestRender is overridden and does not call super, yet renderRequested is still
        // expected to be true. The flag must therefore be set by the frame listener itself.
        val surface = object : CameraGLSurfaceView() { override fun requestRender() { heard += "surface" } }
        val texture = object : CameraGLTextureView() { override fun requestRender() { heard += "texture" } }
        // null is passed for the SurfaceTexture, and each listener is expected to accept it.
        GLSurfaceViewFrameListener(surface).onFrameAvailable(null)
        GLTextureViewFrameListener(texture).onFrameAvailable(null)
        assertTrue(surface.renderRequested && texture.renderRequested)
        assertEquals(listOf("surface", "texture"), heard)
    }

    @Test
    fun touchesAnimationsAndOrientationReachTheirListeners() {
        // onDown logs and returns true, so each touch that reaches this detector adds exactly one
        // "down".
        val detector = GestureDetector(app, object : GestureDetector.SimpleOnGestureListener() {
            override fun onDown(e: MotionEvent): Boolean { heard += "down"; return true }
        })
        val down = MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 1f, 1f, 0)
        val preview = LivePlayerLocalPreview()
        // Without a gesture detector the preview listener still reports the touch as handled.
        assertTrue(LocalPreviewTouchListener(preview).onTouch(null, down))
        preview.gestureDetector = detector
        // Only the logged "down" matters here; the preview's return value is not checked.
        LocalPreviewTouchListener(preview).onTouch(null, down)
        val video = LivePlayerVideoView().apply { gestureDetector = detector }
        assertTrue(VideoViewTouchListener(video).onTouch(null, down))

        video.actionListener = object : LivePlayerVideoView.ActionListener {
            override fun onVideoSwipeOut(direction: Int) { heard += "swipe $direction" }
            override fun onVideoSlide() { heard += "slide" }
        }
        // An animation is started on the surface view so the end handler has one to clear; the
        // final check expects surfaceView.animation to be null.
        video.surfaceView = View(app).apply { startAnimation(AlphaAnimation(0f, 1f)) }
        val animation = VideoViewAnimationListener(video)
        // Four ends in all (one while visible, then one each for directions 2, 3 and 0) are
        // expected to give exactly "slide", "swipe 1" and "swipe 0" in that order. So not every
        // end reaches the action listener.
        animation.onAnimationEnd(null)
        video.visibility = false
        for (direction in listOf(2, 3, 0)) {
            video.swipeOutDirection = direction
            animation.onAnimationEnd(null)
        }
        assertEquals(null, video.surfaceView.animation)

        val orientation = OrientationHandler()
        val listener = OrientationChangeListener(orientation, app, 3) { heard += "orientation $it" }
        // Of the four angles 80, 100, -1 and 185, only two reach the callback, as 90 and then 180.
        // previousOrientation ends at 180.
        for (angle in listOf(80, 100, -1, 185)) listener.onOrientationChanged(angle)
        assertEquals(180, orientation.previousOrientation)
        // The two downs come from the preview with a detector and from the video view; the touch
        // with no detector logged nothing.
        assertEquals(listOf("down", "down", "slide", "swipe 1", "swipe 0", "orientation 90", "orientation 180"), heard)
    }
}
