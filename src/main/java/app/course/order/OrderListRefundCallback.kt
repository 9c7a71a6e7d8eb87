/*
 * Refund result handler for the order list; ResultConsumer sends success to onSuccess, and a
 * server failure code with its message to onFailure.
 */
package app.course.order

import app.util.showToast
import app.core.CourseRepository
import app.net.ResultConsumer
import com.mimedex.jiazhongxiao.base.ResultBase
import com.mimedex.jiazhongxiao.ui.my.OrderListActivity

class OrderListRefundCallback(private val activity: OrderListActivity) : ResultConsumer<ResultBase<Any>>() {
    override fun onSuccess(data: ResultBase<Any>?) {
        // Shows the server message, then reloads the order list and refreshes the cached user
        // info.
        showToast(activity, data?.msg)

        activity.loadOrders(false)
        CourseRepository.instance.fetchUserInfo()
    }

    /**
     * Failure shows only msg; the list and user info are left as they are.
     */
    override fun onFailure(code: String, msg: String) {
        showToast(activity, msg)
    }
}
