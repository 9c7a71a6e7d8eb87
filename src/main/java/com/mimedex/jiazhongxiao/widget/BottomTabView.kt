/*
 * A text view used as a bottom tab, centring its label and made clickable from construction, so it
 * takes touches and pressed states before any listener is set.
 */
package com.mimedex.jiazhongxiao.widget

import android.content.Context
import android.support.v7.widget.AppCompatTextView
import android.util.AttributeSet
import android.view.Gravity

/**
 * A bottom tab: its text colour follows the selected state that MainTabActivity sets.
 */
class BottomTabView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatTextView(context, attrs) {
    init {
        gravity = Gravity.CENTER
        isClickable = true
    }
}
