/*
 * Shows, as a toast on the order list screen, the errors ErrorConsumer reports for the cancel
 * request.
 */
package app.course.order

import app.net.ErrorConsumer
import app.util.showToast
import com.mimedex.jiazhongxiao.ui.my.OrderListActivity

/**
 * Error handler for cancelling an order from the order list. The message is forwarded with the
 * activity unchanged.
 */
class OrderListCancelErrorCallback(val activity: OrderListActivity) : ErrorConsumer() {

    override fun showError(msg: String) {
        showToast(activity, msg)
    }

}
