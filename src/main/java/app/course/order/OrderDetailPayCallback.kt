/*
 * Success handler for paying an order: toasts the server's msg, null when the result is null, and
 * reloads the order detail.
 */
package app.course.order

import app.util.showToast
import app.net.ResultConsumer
import com.mimedex.jiazhongxiao.base.ResultBase
import com.mimedex.jiazhongxiao.ui.my.OrderDetailActivity

class OrderDetailPayCallback(val activity: OrderDetailActivity) : ResultConsumer<ResultBase<Any>>() {
    override fun accept(result: ResultBase<Any>?) {
        showToast(activity, result?.msg)
        // Reloads after showing the server message, so the detail is fetched again.
        OrderDetailActivity.reloadOrder(activity)
    }
}
