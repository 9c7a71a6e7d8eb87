/*
 * showError turns the message ErrorConsumer hands over into a toast on the order list screen.
 */
package app.course.order

import app.net.ErrorConsumer
import app.util.showToast
import com.mimedex.jiazhongxiao.ui.my.OrderListActivity

/**
 * Error handler for evaluating an order from the order list. The message passes through unchanged.
 */
class OrderListEvaluateErrorCallback(val activity: OrderListActivity) : ErrorConsumer() {

    override fun showError(msg: String) {
        showToast(activity, msg)
    }

}
