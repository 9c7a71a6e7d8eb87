package com.mimedex.jiazhongxiao

import android.widget.TextView
import app.base.BaseActivity
import b.h.a.h_2
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowDialog

class BaseActivityTest : AppTest() {
    class Screen : BaseActivity() {
        override fun getLayoutId() = R.layout.view_loading_dialog

        override fun initView() {
        }
    }

    @Test
    fun aScreenJoinsTheAppShowsItsLoadingMessageAndLeavesOnDestroy() {
        val controller = Robolectric.buildActivity(Screen::class.java).setup()
        val screen = controller.get()
        assertEquals(listOf(screen), App.instance.activities.toList())

        screen.showLoading("加载中")
        val dialog = ShadowDialog.getLatestDialog()
        assertEquals("加载中", dialog.findViewById<TextView>(R.id.tv_message).text)
        screen.dismissLoading()
        assertFalse(dialog.isShowing)

        controller.destroy()
        assertEquals(emptyList<BaseActivity>(), App.instance.activities.toList())
        assertFalse(h_2.c.keys.any { it.contains(Screen::class.java.name) })
    }
}
