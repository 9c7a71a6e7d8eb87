/*
 * Base for centered popups that share one frame layout. createContentView inflates a title, a
 * close button and a content slot, and wires the close button to dismiss. It then calls the
 * subclass's inflateContent to fill the slot. title is assigned before that call, so subclasses
 * can set its text there.
 */
package com.mimedex.jiazhongxiao.widget

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import app.util.setOnDebouncedClickListener
import com.mimedex.jiazhongxiao.R
import com.mimedex.jiazhongxiao.base.BasePopupWindow

abstract class ComBasePopupWindow(mContext: Context) : BasePopupWindow(mContext) {

    var title : TextView? = null
    private var closeButton : ImageView? = null
    private var rootLayout : FrameLayout? = null


    fun showAtParent(parent: View) {
        showWith(parent)
        // showWith runs before the popup is placed centered over parent with zero offset.
        super.showAtLocation(parent, Gravity.CENTER, 0, 0)
    }

    override fun createContentView(): View {
        val contentView = LayoutInflater.from(context).inflate(R.layout.layout_common_pop_view, null, false)
        title = contentView.findViewById(R.id.popTitle)
        closeButton = contentView.findViewById(R.id.popClose)
        rootLayout = contentView.findViewById(R.id.flRoot)
        // The debounced listener keeps rapid repeat taps from calling dismiss several times.
        closeButton?.setOnDebouncedClickListener {
            dismiss()
        }
        inflateContent(rootLayout)
        return contentView
    }

    abstract fun inflateContent(root: FrameLayout?)

}
