package app.course.order

import app.net.ResultConsumer
import app.util.helper.showToast
import com.mimedex.jiazhongxiao.base.ResultBase
import com.mimedex.jiazhongxiao.ui.my.OrderDetailActivity

class OrderDetailRetryCallback(val activity: OrderDetailActivity) : ResultConsumer<ResultBase<Any>>() {
    override fun accept(result: ResultBase<Any>?) {
        activity.showToast(result?.msg)
        // Reloads after showing the server message, so the detail is fetched again.
        OrderDetailActivity.reloadOrder(activity)
    }
}
