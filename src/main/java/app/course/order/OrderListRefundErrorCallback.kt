/*
 * Extends ErrorConsumer and overrides only showError, so the message handed in goes straight to a
 * toast.
 */
package app.course.order

import app.util.showToast
import app.net.ErrorConsumer
import com.mimedex.jiazhongxiao.ui.my.OrderListActivity

/**
 * Shows order list refund errors to the user as a toast.
 */
class OrderListRefundErrorCallback(private val activity: OrderListActivity) : ErrorConsumer() {
    override fun showError(msg: String) {
        showToast(activity, msg)
    }
}
