/*
 * Comment popup that fills the shared frame with a text input and a submit button. The submit
 * handler receives this window and the input field.
 */
package com.mimedex.jiazhongxiao.widget

import android.content.Context
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView
import app.popup.listener.CommentSubmitListener
import com.mimedex.jiazhongxiao.R
import com.zhy.adapter.recyclerview.base.ViewHolder

class CommentPopupWindow(context: Context) : ComBasePopupWindow(context) {

    /**
     * CommentCallback declares no methods, so this field only marks that a receiver is present.
     */
    var listener: CommentCallback? = null

    interface CommentCallback {

    }

    override fun inflateContent(root: FrameLayout?) {
        title?.text = "评论"
        // With a non-null root, inflate attaches the layout to the slot and returns root, so the
        // lookups below search the slot.
        val v : View = View.inflate(context, R.layout.layout_comment_publish, root)
        val holder = ViewHolder(context, v)
        val editText = holder.getView<EditText>(R.id.comment)
        val submit = holder.getView<TextView>(R.id.submit)
        submit.setOnClickListener(CommentSubmitListener(this, editText))
    }

}
