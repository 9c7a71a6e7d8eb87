/*
 * Error side of the evaluation request: ErrorConsumer calls showError, and this subclass shows the
 * text as a toast.
 */
package app.course.order

import app.util.showToast
import app.net.ErrorConsumer
import com.mimedex.jiazhongxiao.ui.my.OrderDetailActivity

class OrderDetailEvaluateErrorCallback(val activity: OrderDetailActivity) : ErrorConsumer() {
    /**
     * Toasts the error text as given; a null message is passed through.
     */
    override fun showError(message: String?) {
        showToast(activity, message)
    }
}
