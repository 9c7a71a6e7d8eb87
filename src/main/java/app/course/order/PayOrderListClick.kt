/*
 * One listener per order row, holding that row's OrderInfo so the click pays for the right order;
 * the adapter gives access to its activity.
 */
package app.course.order

import android.view.View
import com.mimedex.jiazhongxiao.data.OrderInfo
import com.mimedex.jiazhongxiao.ui.my.OrderListActivity

/**
 * Click handler for one order row's pay button: calls requestPay with that order's oid.
 */
class PayOrderListClick(
    private val holder: OrderListActivity.OrderListAdapter,
    private val orderInfo: OrderInfo
) : View.OnClickListener {

    override fun onClick(v: View?) {
        OrderListActivity.requestPay(holder.activity, orderInfo.orderOid)
    }

}
