/*
 * Error handler for TeacherActivity that shows the error message as a toast.
 */
package app.teacher.listeners

import app.net.ErrorConsumer
import com.mimedex.jiazhongxiao.ui.teacher.TeacherActivity

class TeacherErrorCallback(private val activity: TeacherActivity) : ErrorConsumer() {

    override fun showError(message: String?) {
        activity.showToast(message)
    }

}
