package app.ui.course.listener

import app.ui.adapter.CourseAdapter
import com.mimedex.jiazhongxiao.ui.course.CourseActivity
import com.mimedex.jiazhongxiao.ui.course.CourseDetailActivity

/**
 * Opens the detail screen for the tapped course and passes its list position along.
 */
class CourseOpenListener(private val activity: CourseActivity) : CourseAdapter.OnCourseSelectListener {
    override fun onCourseSelected(id: String?, position: Int) {
        CourseDetailActivity.start(activity.activityContext, id, position)
    }
}
