/*
 * Adapter listener that opens CourseDetailActivity for a selected course, using the context of the
 * activity that owns the pager adapter.
 */
package app.teacher.listeners

import app.ui.adapter.CourseAdapter
import com.mimedex.jiazhongxiao.ui.teacher.TeacherDetailActivity
import com.mimedex.jiazhongxiao.ui.course.CourseDetailActivity

class CourseItemClickListener(private val host: TeacherDetailActivity.TeacherPagerAdapter) : CourseAdapter.OnCourseSelectListener {

    override fun onCourseSelected(courseId: String?, hasComment: Int) {
        // The course id and comment flag are passed on unchanged, including a null course id.
        CourseDetailActivity.start(host.activity.activityContext, courseId, hasComment)
    }

}
