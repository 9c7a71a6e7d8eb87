/*
 * Opens the evaluation popup for one order from the order detail screen, after a short toast.
 */
package app.course.order

import app.util.showToast
import android.view.View
import com.mimedex.jiazhongxiao.data.OrderInfo

class CommentOrderClick(val holder: OrderDetailObserver<*>, val orderInfo: OrderInfo) : View.OnClickListener {
    override fun onClick(v: View) {
        showToast(holder.activity, "评价")
        // The order id is set before the popup is shown, so the popup carries this order's id when
        // it appears.
        holder.activity.evaluatePopupWindow.orderOid = orderInfo.orderOid
        holder.activity.evaluatePopupWindow.showAtParent(v)
    }
}
