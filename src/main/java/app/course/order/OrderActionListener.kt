/*
 * Click handler bound to one order row that passes that order's course id, order id and method to
 * OrderListActivity.forwardOrderAction.
 */
package app.course.order

import android.view.View
import com.mimedex.jiazhongxiao.data.OrderInfo
import com.mimedex.jiazhongxiao.ui.my.OrderListActivity

class OrderActionListener(private val holder: OrderListActivity.OrderListAdapter, private val orderInfo: OrderInfo) : View.OnClickListener {

    override fun onClick(v: View?) {
        // The values come from the OrderInfo given to the constructor, so the listener must be
        // rebuilt when a row is rebound to another order.
        OrderListActivity.forwardOrderAction(holder.activity, orderInfo.courseOid, orderInfo.orderOid, orderInfo.method)
    }

}
