/*
 * Decides what the course detail's action button does, based on the loaded course's isBuy and type
 * values.
 */
package app.ui.course.listener

import android.view.View
import com.mimedex.jiazhongxiao.ui.course.CourseDetailActivity
import com.mimedex.jiazhongxiao.ui.teacher.SelectClassTimeActivity

class CourseDetailBuyAction(private val activity: CourseDetailActivity) : (View) -> Unit {
    override fun invoke(view: View) {
        val info = activity.courseInfo
        // When isBuy is 1 and type is 3, class-time selection opens with minCount, courseOid and
        // multipleNum; isBuy 1 with any other type buys directly.
        if (info != null && info.isBuy == 1) {
            val course = activity.courseInfo
            if (course != null && course.type == 3) {
                val minCount = activity.courseInfo?.minCount
                val multipleNum = activity.courseInfo?.multipleNum
                SelectClassTimeActivity.start(activity, minCount, activity.courseOid, multipleNum)
            } else {
                activity.buyCourse()
            }
        } else {
            // When isBuy is 2, learning starts with the course's courseOid, orderId and method; a
            // null course or any other isBuy value does nothing.
            val course = activity.courseInfo
            if (course != null && course.isBuy == 2) {
                activity.courseInfo?.let {
                    activity.startLearning(it.courseOid, it.orderId, it.method)
                }
            }
        }
    }
}
