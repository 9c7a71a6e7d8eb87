/*
 * Error handler for TeacherDetailActivity that shows the error message as a toast.
 */
package app.teacher.listeners

import app.net.ErrorConsumer
import com.mimedex.jiazhongxiao.ui.teacher.TeacherDetailActivity

class TeacherDetailErrorCallback(private val activity: TeacherDetailActivity) : ErrorConsumer() {

    override fun showError(message: String?) {
        activity.showToast(message)
    }

}
