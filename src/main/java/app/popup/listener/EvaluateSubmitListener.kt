package app.popup.listener

import android.view.View
import android.widget.EditText
import android.widget.RatingBar
import com.mimedex.jiazhongxiao.widget.EvaluatePopupWindow

/**
 * 文件：EvaluateSubmitListener
 * 类型：Listener
 * 功能：评价提交事件监听器。
 */
class EvaluateSubmitListener(private val evaluateWindow: EvaluatePopupWindow,
                             private val editText: EditText,
                             private val ratingBar: RatingBar) : View.OnClickListener {

    override fun onClick(v: View?) {
        // Text, star rating and order oid go unchecked. With no listener, the click is dropped.
        evaluateWindow.listener?.onSubmit(editText.text.toString(), ratingBar.rating, evaluateWindow.orderOid.orEmpty())
    }
}
