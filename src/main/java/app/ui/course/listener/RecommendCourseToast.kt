/*
 * Shows each request error message as a toast on the recommended-course screen.
 */
package app.ui.course.listener

import app.net.ErrorConsumer
import app.util.showToast
import com.mimedex.jiazhongxiao.ui.course.RecommendCourseActivity

class RecommendCourseToast(private val activity: RecommendCourseActivity) : ErrorConsumer() {
    override fun showError(message: String?) {
        showToast(activity, message)
    }
}
