/*
 * Error consumer for appointment requests that shows each error message as a toast on the
 * appointment activity.
 */
package app.course.order

import app.util.showToast
import app.net.ErrorConsumer
import com.mimedex.jiazhongxiao.ui.my.AppointmentActivity

class AppointmentErrorCallback(private val activity: AppointmentActivity) : ErrorConsumer() {
    override fun showError(msg: String) {
        showToast(activity, msg)
    }
}
