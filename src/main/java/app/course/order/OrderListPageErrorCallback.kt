/*
 * Page load errors reach showError through ErrorConsumer and appear as a toast on the order list.
 */
package app.course.order

import app.net.ErrorConsumer
import app.util.showToast
import com.mimedex.jiazhongxiao.ui.my.OrderListActivity

/**
 * Error handler for loading a page of the order list. The message passes through unchanged.
 */
class OrderListPageErrorCallback(val activity: OrderListActivity) : ErrorConsumer() {

    override fun showError(msg: String) {
        showToast(activity, msg)
    }

}
