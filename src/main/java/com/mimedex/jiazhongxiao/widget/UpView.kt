/*
 * A ViewFlipper used as an upward ticker: every 3000 ms the current child slides up out of sight
 * while the next slides up from below, each move taking 500 ms. setViews swaps in a new set of
 * children and restarts the cycle.
 */
package com.mimedex.jiazhongxiao.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.animation.TranslateAnimation
import android.view.animation.Animation
import android.widget.ViewFlipper

/**
 * A vertical marquee: the views given to setViews scroll up one after another every 3 seconds.
 */
class UpView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ViewFlipper(context, attrs) {
    init {
        flipInterval = 3000
        inAnimation = slide(1f, 0f)
        outAnimation = slide(0f, -1f)
    }

    /**
     * Only the Y values move, as fractions of the view's own height: 1 to 0 brings a child up from
     * one height below, and 0 to -1 lifts it one height above.
     */
    private fun slide(from: Float, to: Float) = TranslateAnimation(
        Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
        Animation.RELATIVE_TO_SELF, from, Animation.RELATIVE_TO_SELF, to).apply { duration = 500 }

    fun setViews(views: List<View>) {
        stopFlipping()
        removeAllViews()
        views.forEach { addView(it) }
        // With one view, or none, nothing flips and the single child just stays in place.
        if (views.size > 1) startFlipping()
    }
}
