package app.ui.course.listener

import app.ui.adapter.CourseAdapter
import com.mimedex.jiazhongxiao.ui.course.CourseDetailActivity
import com.mimedex.jiazhongxiao.ui.course.RecommendCourseActivity

/**
 * Opens course detail for the chosen course and passes its type on.
 */
class RecommendCourseItemClick(private val activity: RecommendCourseActivity) : CourseAdapter.OnCourseSelectListener {
    override fun onCourseSelected(courseId: String?, type: Int) {
        CourseDetailActivity.start(activity, courseId, type)
    }
}
