package app.course.order

import app.net.ErrorConsumer
import app.util.showToast
import com.mimedex.jiazhongxiao.ui.my.OrderListActivity

/**
 * A second order list error handler. Messages are forwarded with the activity unchanged.
 */
class OrderListToastCallbackB(val activity: OrderListActivity) : ErrorConsumer() {

    override fun showError(msg: String) {
        showToast(activity, msg)
    }

}
