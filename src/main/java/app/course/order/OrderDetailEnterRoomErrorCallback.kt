/*
 * ErrorConsumer subclass for the enter-room request; showError receives the finished message and
 * only needs to display it.
 */
package app.course.order

import app.util.showToast
import app.net.ErrorConsumer
import com.mimedex.jiazhongxiao.ui.my.OrderDetailActivity

/**
 * Shows order detail request errors to the user as a toast.
 */
class OrderDetailEnterRoomErrorCallback(private val activity: OrderDetailActivity) : ErrorConsumer() {
    override fun showError(msg: String) {
        showToast(activity, msg)
    }
}
