/*
 * Pay request error handler for the order detail screen; ErrorConsumer supplies the text and this
 * class only displays it.
 */
package app.course.order

import app.util.showToast
import app.net.ErrorConsumer
import com.mimedex.jiazhongxiao.ui.my.OrderDetailActivity

class OrderDetailPayErrorCallback(val activity: OrderDetailActivity) : ErrorConsumer() {
    override fun showError(message: String?) {
        // Toasts the error text as given; a null message is passed through.
        showToast(activity, message)
    }
}
