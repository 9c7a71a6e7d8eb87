/*
 * Opens the teacher detail screen for the course's mainUser when the teacher name is clicked; with
 * no course, the click does nothing.
 */
package app.ui.course.listener

import android.widget.TextView
import com.mimedex.jiazhongxiao.data.CourseInfo
import com.mimedex.jiazhongxiao.ui.teacher.TeacherDetailActivity

class CourseDetailTeacherClickAction(
    private val callback: CourseDetailInfoCallback,
    private val courseInfo: CourseInfo?
) : (TextView) -> Unit {
    override fun invoke(view: TextView) {
        courseInfo?.let {
            TeacherDetailActivity.start(callback.activity, it.mainUser)
        }
    }
}
