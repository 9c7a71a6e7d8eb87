/*
 * Rating popup that places a text field, a rating bar and a submit button in the shared frame. The
 * submit listener receives this window together with the field and the bar. orderOid matches the
 * argument of EvaluateCallback.onSubmit.
 */
package com.mimedex.jiazhongxiao.widget

import android.content.Context
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.RatingBar
import android.widget.TextView
import app.popup.listener.EvaluateSubmitListener
import com.mimedex.jiazhongxiao.R
import com.zhy.adapter.recyclerview.base.ViewHolder

class EvaluatePopupWindow(context: Context) : ComBasePopupWindow(context) {

    interface EvaluateCallback {
        fun onSubmit(content: String, rating: Float, orderOid: String)
    }

    var listener: EvaluateCallback? = null

    /**
     * Starts as an empty string rather than null, although the type still allows null.
     */
    var orderOid: String? = ""

    override fun inflateContent(root: FrameLayout?) {
        title?.text = "评价"
        val v : View = View.inflate(context, R.layout.layout_evaluate_view, root)
        val holder = ViewHolder(context, v)
        val edit = holder.getView<EditText>(R.id.editText)
        val button =  holder.getView<TextView>(R.id.submit)
        val ratingbar = holder.getView<RatingBar>(R.id.ratingBar)
        // The listener gets the views themselves rather than their values, so it reads the text
        // and rating at click time.
        button.setOnClickListener(EvaluateSubmitListener(this, edit, ratingbar))
    }
}
