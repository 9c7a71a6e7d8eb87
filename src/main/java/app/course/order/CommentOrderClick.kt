package app.course.order

import android.view.View
import com.mimedex.jiazhongxiao.data.OrderInfo

class CommentOrderClick(val holder: OrderDetailObserver<*>, val orderInfo: OrderInfo) : View.OnClickListener {
    override fun onClick(v: View) {
        holder.activity.showMessage("评价")
        // The order id is set before showing, so the popup opens bound to this order.
        holder.activity.evaluatePopupWindow2.orderOid = orderInfo.orderOid
        holder.activity.evaluatePopupWindow2.showAtParent(v)
    }
}
