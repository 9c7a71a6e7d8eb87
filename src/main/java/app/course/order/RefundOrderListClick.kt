package app.course.order

import android.view.View
import com.mimedex.jiazhongxiao.data.OrderInfo
import com.mimedex.jiazhongxiao.ui.my.OrderListActivity

class RefundOrderListClick(
    val holder: OrderListActivity.OrderListAdapter,
    val orderInfo: OrderInfo
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Calls requestRefund with the adapter's activity and this row's order id.
        OrderListActivity.requestRefund(holder.activity, orderInfo.orderOid)
    }
}
