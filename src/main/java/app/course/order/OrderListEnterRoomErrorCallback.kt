/*
 * ErrorConsumer subclass whose only job is to display the message it is handed as a toast on the
 * order list.
 */
package app.course.order

import app.net.ErrorConsumer
import app.util.showToast
import com.mimedex.jiazhongxiao.ui.my.OrderListActivity

/**
 * Error handler for entering an order's live room from the order list. Messages are forwarded with
 * the activity unchanged.
 */
class OrderListEnterRoomErrorCallback(val activity: OrderListActivity) : ErrorConsumer() {

    override fun showError(msg: String) {
        showToast(activity, msg)
    }

}
