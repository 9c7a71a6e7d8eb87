/*
 * A fixed-size popup window that builds its content from createContentView while it is being
 * constructed. showWith dims the host activity by lowering the window's alpha and adding
 * FLAG_DIM_BEHIND. onDismiss is registered as this popup's own dismiss listener; it undoes the
 * dimming and hides the system bars again through ImmersionBar. The context must be an Activity
 * for every window operation here.
 */
package com.mimedex.jiazhongxiao.base

import android.app.Activity
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.support.annotation.ColorRes
import android.support.v4.content.ContextCompat
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.PopupWindow
import com.gyf.barlibrary.BarHide
import com.gyf.barlibrary.ImmersionBar
import com.mimedex.jiazhongxiao.R
import me.jessyan.autosize.utils.AutoSizeUtils

abstract class BasePopupWindow(private val mContext: Context) : PopupWindow(),
    PopupWindow.OnDismissListener {
    abstract fun createContentView(): View
    private var dimBackground = true
    /**
     * The default for showWith. At 0.6 the activity window is drawn at 60% opacity.
     */
    private val dimAmount = 0.6f
    val context: Context get() = mContext

    fun setWindowAlpha(alpha: Float) {
        val window = (mContext as Activity).window
        val wlbp = window.attributes
        wlbp.alpha = alpha
        wlbp.width = ViewGroup.LayoutParams.MATCH_PARENT
        wlbp.height = ViewGroup.LayoutParams.MATCH_PARENT
        (mContext as Activity).window.attributes = wlbp
    }

    init {
        // Sizes are given in dp and converted to pixels for the current screen.
        width = AutoSizeUtils.dp2px(mContext, 253f)
        height = AutoSizeUtils.dp2px(mContext, 250f)
        setFocusable(true)
        setOutsideTouchable(false)
        setBackgroundColorRes(R.color.transparent)
        // Called during superclass construction, so subclass properties are not yet initialised
        // inside createContentView.
        setContentView(createContentView())
        // Registers this instance, so onDismiss runs whenever the popup closes.
        setOnDismissListener(this)
    }

    fun hideSystemBars() {
        val bar = ImmersionBar.with(mContext as Activity)
        bar.hideBar(BarHide.FLAG_HIDE_BAR)
        bar.init()
    }

    /**
     * Restores full window opacity and clears the dim flag first, then hides the system bars
     * again.
     */
    override fun onDismiss() {
        if (dimBackground) {
            setWindowAlpha(1.0f)
            (mContext as Activity).window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        }
        hideSystemBars()
    }

    fun setBackgroundColorRes(@ColorRes colorRes: Int) {
        // Resolves the color resource to a color int, then wraps it in a drawable because
        // PopupWindow accepts only a drawable as background.
        val colorInt = ContextCompat.getColor(mContext, colorRes)
        val cd: ColorDrawable = ColorDrawable(colorInt)
        setBackgroundDrawable(cd)
    }

    /**
     * The alpha defaults to the field value. For example, showWith(v) sets alpha 0.6, and
     * showWith(v, 0.3f) sets 0.3.
     */
    fun showWith(parent: View, dimAmount: Float = this.dimAmount) {
        if (dimBackground) {
            setWindowAlpha(dimAmount)
            (mContext as Activity).window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        }
    }

}
