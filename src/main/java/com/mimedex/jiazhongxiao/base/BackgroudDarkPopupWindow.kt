/*
 * Shows a popup together with a separate dark overlay that WindowManager adds as a sub-window of
 * the parent's window. The overlay fills a rectangle bounded by optional anchor views, and by the
 * screen edges where no anchor is set. Subclasses must assign content in initContentView, which
 * runs in this class's init block before content is read. Anchor setters record weak references
 * and compute edges in window coordinates. addDimView measures again any anchor whose edge is
 * still 0, then adds the overlay. The show overrides add the overlay first, dismiss removes it,
 * and isDimShown stops it being added or removed twice.
 */
package com.mimedex.jiazhongxiao.base

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.PixelFormat
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.PopupWindow
import com.mimedex.jiazhongxiao.R
import java.lang.ref.WeakReference

abstract class BackgroudDarkPopupWindow(private val mContext: Context) : PopupWindow(mContext), PopupWindow.OnDismissListener {
    /**
     * Must be assigned by initContentView, because init reads content.context right after calling
     * it.
     */
    lateinit var content: View
    private var dimBackground = true
    private lateinit var windowManager: WindowManager
    private lateinit var dimView: View
    private var anchorLeft: Int = 0
    private var anchorRight: Int = 0
    private var anchorTop: Int = 0
    private var anchorBottom: Int = 0
    /**
     * Weak references let the popup remeasure anchors in addDimView without keeping the anchor
     * views alive.
     */
    private var rightViewRef: WeakReference<View>? = null
    private var leftViewRef: WeakReference<View>? = null
    private var topViewRef: WeakReference<View>? = null
    private var bottomViewRef: WeakReference<View>? = null
    private var anchorViewRef: WeakReference<View>? = null
    private var isDimShown = false
    /**
     * A single scratch array that every anchor setter overwrites.
     */
    private val anchorLocation = IntArray(2)
    /**
     * -1 selects R.style.DarkAnimation in addDimView.
     */
    private var animationStyle = -1
    abstract fun initContentView()
    fun setWindowAlpha(alpha: Float) {
        // mContext must be an Activity, or the cast throws ClassCastException.
        val window = (mContext as Activity).window
        val wlbp = window.attributes
        wlbp.alpha = alpha
        wlbp.width = WindowManager.LayoutParams.MATCH_PARENT
        wlbp.height = WindowManager.LayoutParams.MATCH_PARENT
        (mContext as Activity).window.attributes = wlbp
    }
    init {
        // Runs during superclass construction, so subclass property initialisers have not run yet
        // when it executes.
        initContentView()
        windowManager = content.context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        dimView = View(content.context)
        val lp = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        dimView.layoutParams = lp
        dimView.setBackgroundColor(Color.parseColor("#a0000000"))
        val dm = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(dm)
        // The screen's edges until a right or bottom anchor is set.
        anchorRight = dm.widthPixels
        anchorBottom = dm.heightPixels
    }
    /**
     * The overlay's top edge becomes the view's bottom. For example, a view at y=100 with height
     * 50 gives anchorTop=150. If the view is not laid out yet, both values are 0, and addDimView
     * retries.
     */
    fun setTopAnchor(view: View) {
        topViewRef = WeakReference(view)
        view.getLocationInWindow(anchorLocation)
        anchorTop = anchorLocation[1] + view.height
    }
    /**
     * The overlay starts at the view's right side.
     */
    fun setLeftAnchor(view: View) {
        leftViewRef = WeakReference(view)
        view.getLocationInWindow(anchorLocation)
        anchorLeft = anchorLocation[0] + view.width
    }
    /**
     * The overlay ends at the view's top.
     */
    fun setBottomAnchor(view: View) {
        bottomViewRef = WeakReference(view)
        view.getLocationInWindow(anchorLocation)
        anchorBottom = anchorLocation[1]
    }
    /**
     * The overlay ends at the view's left side.
     */
    fun setRightAnchor(view: View) {
        rightViewRef = WeakReference(view)
        view.getLocationInWindow(anchorLocation)
        anchorRight = anchorLocation[0]
    }
    /**
     * The overlay covers exactly this view. For example, a view at (20,40) of size 100x60 gives
     * left 20, right 120, top 40 and bottom 100.
     */
    fun setAnchorBounds(view: View) {
        anchorViewRef = WeakReference(view)
        view.getLocationInWindow(anchorLocation)
        anchorLeft = anchorLocation[0]
        anchorRight = anchorLocation[0] + view.width
        anchorBottom = anchorLocation[1] + view.height
        anchorTop = anchorLocation[1]
    }
    override fun dismiss() {
        super.dismiss()
        if (isDimShown) {
            // removeViewImmediate detaches the overlay synchronously, so a later show can add it
            // again.
            windowManager.removeViewImmediate(dimView)
            isDimShown = false
        }
    }
    fun addDimView(parent: View) {
        // Adding the same view to WindowManager twice fails, so this returns early when the
        // overlay is already up or the popup is showing.
        if (isDimShown || isShowing || contentView == null) {
            return
        }
        // An edge is measured again only if it is still 0, which covers a view that was not laid
        // out when its setter first ran.
        rightViewRef?.let {
            val rightView = it.get()
            if (rightView != null && anchorRight == 0) {
                setRightAnchor(rightView)
            }
        }
        leftViewRef?.let {
            val leftView = it.get()
            if (leftView != null && anchorLeft == 0) {
                setLeftAnchor(leftView)
            }
        }
        topViewRef?.let {
            val topView = it.get()
            if (topView != null && anchorTop == 0) {
                setTopAnchor(topView)
            }
        }
        bottomViewRef?.let {
            val bottomView = it.get()
            if (bottomView != null && anchorBottom == 0) {
                setBottomAnchor(bottomView)
            }
        }
        anchorViewRef?.let {
            val anchorView = it.get()
            // The bounds anchor is measured again if either its right or its bottom edge is 0.
            if (anchorView != null && (anchorRight == 0 || anchorBottom == 0)) {
                setAnchorBounds(anchorView)
            }
        }
        val token = parent.windowToken
        val lp = WindowManager.LayoutParams()
        lp.gravity = Gravity.START or Gravity.TOP
        lp.width = WindowManager.LayoutParams.MATCH_PARENT
        lp.height = WindowManager.LayoutParams.MATCH_PARENT
        lp.format = PixelFormat.TRANSLUCENT
        // Clears the listed flags from the defaults, then sets NOT_FOCUSABLE and NOT_TOUCHABLE, so
        // the overlay neither takes focus nor intercepts touches.
        lp.flags = (lp.flags
                and (WindowManager.LayoutParams.FLAG_IGNORE_CHEEK_PRESSES
                or WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                or WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
                or WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH
                or WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
                or WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM
                or WindowManager.LayoutParams.FLAG_SPLIT_TOUCH).inv()
                or WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                or WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
        // A sub-window type needs the parent's window token, so the parent must already be
        // attached to a window.
        lp.type = WindowManager.LayoutParams.LAST_SUB_WINDOW
        lp.token = token
        lp.softInputMode = WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED
        // For example, on a 1080x1920 screen with only a top anchor at 150, the overlay gets x=0,
        // y=150, width 1080 and height 1770.
        lp.x = anchorLeft
        lp.y = anchorTop
        lp.width = anchorRight - lp.x
        lp.height = anchorBottom - lp.y
        lp.windowAnimations = if (animationStyle == -1) R.style.DarkAnimation else animationStyle
        windowManager.addView(dimView, lp)
        isDimShown = true
    }
    override fun showAtLocation(parent: View, gravity: Int, x: Int, y: Int) {
        // addDimView returns early once isShowing is true, so it must run before super shows the
        // popup.
        addDimView(parent)
        super.showAtLocation(parent, gravity, x, y)
    }
    override fun showAsDropDown(anchor: View, xoff: Int, yoff: Int) {
        addDimView(anchor)
        super.showAsDropDown(anchor, xoff, yoff)
    }
    override fun onDismiss() {
        // Restores the host activity window to full opacity.
        if (dimBackground) {
            setWindowAlpha(1.0f)
        }
    }
}
