/*
 * Shows a request error on the course detail screen as a toast.
 */
package app.ui.course.listener

import app.net.ErrorConsumer
import com.mimedex.jiazhongxiao.ui.course.CourseDetailActivity

class CourseErrorCallback(private val activity: CourseDetailActivity) : ErrorConsumer() {
    override fun showError(message: String?) {
        activity.showToast(message)
    }
}
