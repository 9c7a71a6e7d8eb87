package app.course.order

import android.view.View
import com.mimedex.jiazhongxiao.data.OrderInfo
import com.mimedex.jiazhongxiao.ui.my.OrderDetailActivity

/**
 * Passes only the order id to cancelOrder, with the observer's activity as host.
 */
class CancelOrderClick(val holder: OrderDetailObserver<*>, val orderInfo: OrderInfo) : View.OnClickListener {
    override fun onClick(v: View?) {
        OrderDetailActivity.cancelOrder(holder.activity, orderInfo.orderOid)
    }
}
