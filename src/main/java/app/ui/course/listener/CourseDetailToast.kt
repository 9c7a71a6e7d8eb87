/*
 * Shows each request error message as a toast on the course detail screen.
 */
package app.ui.course.listener

import app.net.ErrorConsumer
import app.util.showToast
import com.mimedex.jiazhongxiao.ui.course.CourseDetailActivity

class CourseDetailToast(private val activity: CourseDetailActivity) : ErrorConsumer() {
    override fun showError(message: String?) {
        showToast(activity, message)
    }
}
