/*
 * Runs the course detail screen's back handling when its view is clicked.
 */
package app.ui.course.listener

import android.view.View
import com.mimedex.jiazhongxiao.ui.course.CourseDetailActivity

class CourseDetailBackAction(private val activity: CourseDetailActivity) : (View) -> Unit {
    override fun invoke(view: View) {
        activity.onBackPressed()
    }
}
