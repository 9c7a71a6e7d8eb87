/*
 * Shows each request error message as a toast on the confirm-order screen.
 */
package app.ui.course.listener

import app.net.ErrorConsumer
import app.util.showToast
import com.mimedex.jiazhongxiao.ui.course.ConfirmOrderActivity

class ConfirmOrderToast(private val activity: ConfirmOrderActivity) : ErrorConsumer() {
    override fun showError(message: String?) {
        showToast(activity, message)
    }
}
