package app.course.order

import app.net.ResultConsumer
import com.mimedex.jiazhongxiao.base.ResultBase
import com.mimedex.jiazhongxiao.ui.my.OrderListActivity

class OrderListCancelCallback(val activity: OrderListActivity) : ResultConsumer<ResultBase<Any>>() {

    /**
     * The server message may be null. loadOrders(false) is requested after it is passed on.
     */
    override fun onSuccess2(result: ResultBase<Any>?) {
        b.a.a.d_2.a(activity, result?.msg)
        activity.loadOrders(false)
    }

    override fun onFailure(code: String, msg: String) {
        b.a.a.d_2.a(activity, msg)
    }

}
