/*
 * Error handler for SelectClassTimeActivity that shows the error message as a toast.
 */
package app.teacher.listeners

import app.net.ErrorConsumer
import com.mimedex.jiazhongxiao.ui.teacher.SelectClassTimeActivity

class SelectClassErrorCallback(private val activity: SelectClassTimeActivity) : ErrorConsumer() {

    override fun showError(message: String?) {
        activity.showToast(message)
    }

}
