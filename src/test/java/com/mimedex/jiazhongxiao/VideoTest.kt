/*
 * Plays a video in AnimPlayActivity. Surface creation is fired by hand so playback can start, and
 * the main looper's clock is then advanced to read the progress and again until the controls hide.
 */
package com.mimedex.jiazhongxiao

import android.content.Intent
import android.os.Looper
import android.view.View
import app.core.ExtraKeys
import com.mimedex.jiazhongxiao.ui.course.AnimPlayActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.time.Duration

class VideoTest : AppTest() {
    @Test
    fun videoPlaysItsUrlShowsProgressAndTimeThenHidesItsControls() {
        val intent = Intent(App.instance, AnimPlayActivity::class.java)
            .putExtra(ExtraKeys.titleKey, "体验课").putExtra(ExtraKeys.urlKey, server.url() + "files/trial.mp4")
        val screen = Robolectric.buildActivity(AnimPlayActivity::class.java, intent).setup().get()
        val holder = shadowOf(screen.surfaceView).fakeSurfaceHolder
        holder.callbacks.forEach { it.surfaceCreated(holder) }
        // After 2.5 seconds the text reads 00:02 of a one-minute clip, and the seek bar's max is
        // that length in milliseconds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500))
        assertEquals("00:02/01:00" to View.VISIBLE, screen.timeText.text.toString() to screen.controlLayout.visibility)
        assertEquals(60_000, screen.seekBar.max)
        // Two more seconds, 4.5 in all, hides both the controls and the title.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertEquals(View.INVISIBLE to View.INVISIBLE, screen.controlLayout.visibility to screen.titleLayout.visibility)
    }
}
