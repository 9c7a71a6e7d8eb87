package app.ui.course.listener

import app.ui.adapter.CourseAdapter
import com.mimedex.jiazhongxiao.ui.course.CourseActivity
import com.mimedex.jiazhongxiao.ui.course.CourseDetailActivity

/**
 * Opens the detail screen for the tapped course and passes its type along.
 */
class CourseOpenListener(private val activity: CourseActivity) : CourseAdapter.OnCourseSelectListener {
    override fun onCourseSelected(id: String?, type: Int) {
        CourseDetailActivity.start(activity.activityContext, id, type)
    }
}
