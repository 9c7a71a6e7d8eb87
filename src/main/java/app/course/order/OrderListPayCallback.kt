/*
 * Pay result handler for the order list: success toasts the server message, reloads the list and
 * refetches user info, while failure only shows msg.
 */
package app.course.order

import app.core.CourseRepository
import app.net.ResultConsumer
import app.util.showToast
import com.mimedex.jiazhongxiao.base.ResultBase
import com.mimedex.jiazhongxiao.ui.my.OrderListActivity

class OrderListPayCallback(val activity: OrderListActivity) : ResultConsumer<ResultBase<Any>>() {
    override fun onSuccess(result: ResultBase<Any>?) {
        showToast(activity, result?.msg)
        activity.loadOrders(false)

        // Also refetches user info through the CourseRepository instance, after the reload is
        // requested.
        CourseRepository.getInstance().fetchUserInfo()
    }

    /**
     * No reload or user info fetch happens on failure.
     */
    override fun onFailure(code: String, msg: String) {
        showToast(activity, msg)
    }
}
