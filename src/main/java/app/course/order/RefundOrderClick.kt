package app.course.order

import android.view.View
import com.mimedex.jiazhongxiao.data.OrderInfo
import com.mimedex.jiazhongxiao.ui.my.OrderDetailActivity

class RefundOrderClick(val holder: OrderDetailObserver<*>, val orderInfo: OrderInfo) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Calls refundOrder with the observer's activity and this order's id.
        OrderDetailActivity.refundOrder(holder.activity, orderInfo.orderOid)
    }
}
