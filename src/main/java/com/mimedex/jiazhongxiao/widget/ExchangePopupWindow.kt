/*
 * Exchange popup whose amount field feeds a text watcher and whose submit button has its own
 * listener. Both receive this window, which exposes editText, tvMoney and viewHolder as public
 * properties.
 */
package com.mimedex.jiazhongxiao.widget

import android.content.Context
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView
import app.popup.listener.ExchangeHoursWatcher
import app.popup.listener.ExchangeSubmitListener
import com.mimedex.jiazhongxiao.R
import com.zhy.adapter.recyclerview.base.ViewHolder

class ExchangePopupWindow(context: Context) : ComBasePopupWindow(context) {

    /**
     * Set only in inflateContent. Calling clearInputs before the content exists throws
     * UninitializedPropertyAccessException.
     */
    lateinit var editText: EditText

    lateinit var tvMoney: TextView

    interface ExchangeCallback {

    }

    lateinit var viewHolder: ViewHolder

    var listener: ExchangeCallback? = null

    /**
     * Resets both the input and the derived money text, so no stale amount stays displayed.
     */
    fun clearInputs() {
        editText.setText("")
        tvMoney.setText("")
    }

    override fun inflateContent(root: FrameLayout?) {
        title?.text = "奖学金兑换"
        val v : View = View.inflate(context, R.layout.layout_exchange_view, root)
        viewHolder = ViewHolder(context, v)
        editText = viewHolder.getView(R.id.editMoney)
        tvMoney = viewHolder.getView(R.id.tvMoney)
        val btn = viewHolder.getView<TextView>(R.id.submit)
        // The watcher is attached before any typing, so every change to the amount passes through
        // ExchangeHoursWatcher.
        editText.addTextChangedListener(ExchangeHoursWatcher(this))
        btn.setOnClickListener(ExchangeSubmitListener(this))
    }

}
