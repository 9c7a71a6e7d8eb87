/*
 * Checks BaseActivity's lifecycle hooks and the dimming popup using a minimal Screen activity. The
 * first test follows one screen through setup, its loading dialog and destroy. It checks
 * App.instance.activities and ImmersionBar's map at both ends. The second shows a
 * BackgroudDarkPopupWindow under a top anchor. It then finds the dimming view among the window
 * manager's views and checks where it is placed.
 */
package com.mimedex.jiazhongxiao

import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import app.base.BaseActivity
import com.gyf.barlibrary.ImmersionBar
import com.mimedex.jiazhongxiao.base.BackgroudDarkPopupWindow
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowWindowManagerImpl

class BaseActivityTest : AppTest() {
    class Screen : BaseActivity() {
        /**
         * The loading dialog's layout is the content, so the tv_message view exists as the anchor
         * for the popup test.
         */
        override fun getLayoutId() = R.layout.view_loading_dialog

        override fun initView() {
        }
    }

    @Test
    fun aScreenJoinsTheAppShowsItsLoadingMessageAndLeavesOnDestroy() {
        val controller = Robolectric.buildActivity(Screen::class.java).setup()
        val screen = controller.get()
        // Setup alone must register the activity, and it must be the only entry, so no earlier
        // activity may be left in the list.
        assertEquals(listOf(screen), App.instance.activities.toList())

        screen.showLoading("加载中")
        val dialog = ShadowDialog.getLatestDialog()
        assertEquals("加载中", dialog.findViewById<TextView>(R.id.tv_message).text)
        screen.dismissLoading()
        assertFalse(dialog.isShowing)

        controller.destroy()
        assertEquals(emptyList<BaseActivity>(), App.instance.activities.toList())
        // After destroy, no key of ImmersionBar's map may still contain Screen's class name.
        assertFalse(ImmersionBar.mImmersionBarMap.keys.any { it.contains(Screen::class.java.name) })
    }

    @Test
    fun aDarkPopupDimsFromItsTopAnchorToTheScreenEdges() {
        val screen = Robolectric.buildActivity(Screen::class.java).setup().get()
        val anchor = screen.findViewById<View>(R.id.tv_message)
        val popup = object : BackgroudDarkPopupWindow(screen) {
            override fun initContentView() {
                content = View(screen)
                contentView = content
            }
        }
        popup.setTopAnchor(anchor)
        popup.showAtLocation(anchor, Gravity.CENTER, 0, 0)
        // The dim view is the only window view whose background is a ColorDrawable of that color;
        // single fails if there are none or several.
        val dim = (shadowOf(screen.windowManager) as ShadowWindowManagerImpl).views.single { (it.background as? ColorDrawable)?.color == 0xa0000000.toInt() }
        val lp = dim.layoutParams as WindowManager.LayoutParams
        val metrics = screen.resources.displayMetrics
        // The dim area starts at the anchor's bottom edge in window coordinates, so its height is
        // the screen height minus that top.
        val top = IntArray(2).also { anchor.getLocationInWindow(it) }[1] + anchor.height
        assertEquals(listOf(0, top, metrics.widthPixels, metrics.heightPixels - top), listOf(lp.x, lp.y, lp.width, lp.height))
    }
}
