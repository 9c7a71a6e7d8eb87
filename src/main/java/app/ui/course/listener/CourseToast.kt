/*
 * Shows each request error message as a toast on the course list screen.
 */
package app.ui.course.listener

import app.net.ErrorConsumer
import app.util.showToast
import com.mimedex.jiazhongxiao.ui.course.CourseActivity

class CourseToast(private val activity: CourseActivity) : ErrorConsumer() {
    override fun showError(message: String?) {
        showToast(activity, message)
    }
}
