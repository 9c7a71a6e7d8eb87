package app.course.order

import app.net.ErrorConsumer
import app.util.showToast
import com.mimedex.jiazhongxiao.ui.my.OrderListActivity

/**
 * A fourth order list error handler. The message passes through unchanged.
 */
class OrderListToastCallbackD(val activity: OrderListActivity) : ErrorConsumer() {

    override fun showError(msg: String) {
        showToast(activity, msg)
    }

}
