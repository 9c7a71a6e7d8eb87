/*
 * An ErrorConsumer that shows each error message for SelectClassTimeActivity as a short toast.
 */
package app.teacher.listeners

import app.net.ErrorConsumer
import app.util.showToast
import com.mimedex.jiazhongxiao.ui.teacher.SelectClassTimeActivity

/**
 * Shows network error messages as toasts on this activity.
 */
class DateScheduleErrorCallback(private val activity: SelectClassTimeActivity) : ErrorConsumer() {
    override fun showError(msg: String?) {
        // A null message is handed to the toast as it is.
        showToast(activity, msg)
    }
}
