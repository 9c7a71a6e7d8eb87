/*
 * ErrorConsumer subclass for the pay request on the order list; the message it receives is shown
 * as a toast.
 */
package app.course.order

import app.net.ErrorConsumer
import app.util.showToast
import com.mimedex.jiazhongxiao.ui.my.OrderListActivity

/**
 * Error handler for paying an order from the order list. Messages go through with the activity
 * unchanged.
 */
class OrderListPayErrorCallback(val activity: OrderListActivity) : ErrorConsumer() {

    override fun showError(msg: String) {
        showToast(activity, msg)
    }

}
