/*
 * Success handler for a refund on the order detail screen: shows the server message, reloads the
 * order, and refetches user info through CourseRepository's shared instance.
 */
package app.course.order

import app.util.showToast
import app.core.CourseRepository
import app.net.ResultConsumer
import com.mimedex.jiazhongxiao.base.ResultBase
import com.mimedex.jiazhongxiao.ui.my.OrderDetailActivity

class OrderDetailRefundCallback(val activity: OrderDetailActivity) : ResultConsumer<ResultBase<Any>>() {
    override fun accept(result: ResultBase<Any>?) {
        showToast(activity, result?.msg)
        OrderDetailActivity.reloadOrder(activity)
        // Also refetches user info after reloading, unlike the other order callbacks.
        CourseRepository.instance.fetchUserInfo()
    }
}
