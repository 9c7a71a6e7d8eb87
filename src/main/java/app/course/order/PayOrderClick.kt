package app.course.order

import android.view.View
import com.mimedex.jiazhongxiao.data.OrderInfo
import com.mimedex.jiazhongxiao.ui.my.OrderDetailActivity

class PayOrderClick(
    val holder: OrderDetailObserver<*>,
    val orderInfo: OrderInfo
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Calls payOrder with only the order id, not the whole order.
        OrderDetailActivity.payOrder(holder.activity, orderInfo.orderOid)
    }
}
