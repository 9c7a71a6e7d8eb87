package app.popup.listener

import android.view.View
import android.widget.EditText
import app.publish.callbacks.CommentPopupCallback
import com.mimedex.jiazhongxiao.ui.exhibit.ExhibitDetailActivity
import com.mimedex.jiazhongxiao.widget.CommentPopupWindow

/**
 * 文件：CommentSubmitListener
 * 类型：Listener
 * 功能：评论提交事件监听器。获取文本框的内容并提交评论。
 */
class CommentSubmitListener(private val commentWindow: CommentPopupWindow,
                            private val editText: EditText) : View.OnClickListener {

    override fun onClick(view: View?) {
        val listener = commentWindow.listener
        if (listener != null) {
            val content = editText.text.toString()
            // The listener must be a CommentPopupCallback. Content is submitted as typed, even empty,
            // using the activity taken from its parent.
            val callback = listener as CommentPopupCallback
            ExhibitDetailActivity.sendComment(callback.parent.activity, content)
        }
    }
}
