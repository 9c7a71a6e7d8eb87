/*
 * Click handler that opens AnimPlayActivity with the recourseFile kept by TeacherDetailActivity.
 */
package app.teacher.listeners

import android.view.View
import com.mimedex.jiazhongxiao.ui.course.AnimPlayActivity
import com.mimedex.jiazhongxiao.ui.teacher.TeacherDetailActivity

class TrialCoursePlayListener(private val activity: TeacherDetailActivity) : View.OnClickListener {

    override fun onClick(v: View?) {
        // recourseFile is set by TeacherDetailInfoCallback, so before that callback succeeds the
        // activity's current value is passed on.
        AnimPlayActivity.start(activity, "体验课", activity.recourseFile)
    }

}
