/*
 * Click handler for an order list row that asks the list activity to cancel that row's order,
 * passing only its order id.
 */
package app.course.order

import android.view.View
import com.mimedex.jiazhongxiao.data.OrderInfo
import com.mimedex.jiazhongxiao.ui.my.OrderListActivity

class CancelOrderListClick(
    val holder: OrderListActivity.OrderListAdapter,
    val orderInfo: OrderInfo
) : View.OnClickListener {
    override fun onClick(v: View?) {
        OrderListActivity.requestCancel(holder.activity, orderInfo.orderOid)
    }
}
