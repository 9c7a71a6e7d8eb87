/*
 * Error consumer for order detail loading that shows each error message as a toast on the
 * activity.
 */
package app.course.order

import app.util.showToast
import app.net.ErrorConsumer
import com.mimedex.jiazhongxiao.ui.my.OrderDetailActivity

class OrderDetailLoadErrorCallback(private val activity: OrderDetailActivity) : ErrorConsumer() {
    override fun showError(msg: String) {
        showToast(activity, msg)
    }
}
