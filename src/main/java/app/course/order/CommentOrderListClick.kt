/*
 * Opens the list activity's evaluation popup, anchored at the clicked view, for the clicked row's
 * order, with no toast.
 */
package app.course.order

import android.view.View
import com.mimedex.jiazhongxiao.data.OrderInfo
import com.mimedex.jiazhongxiao.ui.my.OrderListActivity

class CommentOrderListClick(
    val holder: OrderListActivity.OrderListAdapter,
    val orderInfo: OrderInfo
) : View.OnClickListener {
    override fun onClick(v: View) {
        // The order id must be set before showAtParent so the popup opens for this row's order.
        holder.activity.evaluatePopupWindow.orderOid = orderInfo.orderOid
        holder.activity.evaluatePopupWindow.showAtParent(v)
    }
}
