/*
 * Decides what the buy button does from the course's isBuy and type. For isBuy 1, type 3 courses
 * of class CourseInfo open class-time selection with minCount and multipleNum, and other types
 * place an order. For isBuy 2, a CourseInfo opens the course. Any other combination does nothing.
 */
package app.ui.adapter

import android.view.View
import com.mimedex.jiazhongxiao.data.CourseInfo
import com.mimedex.jiazhongxiao.data.ICourse
import com.mimedex.jiazhongxiao.ui.teacher.SelectClassTimeActivity

class CourseBuyClickListener(
        private val adapter: CourseAdapter,
        private val course: ICourse
) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (course?.isBuy == 1) {
            // A type 3 course that is not a CourseInfo falls through this branch with no action.
            if (course?.type == 3) {
                if (course is CourseInfo) {
                    val number = course.minCount
                    val count = course.multipleNum
                    SelectClassTimeActivity.start(
                            adapter.adapterContext, number, course.courseOid, count
                    )
                }
            } else {
                adapter.enrollCourse(course?.id)
            }
        } else if (course?.isBuy == 2 && course is CourseInfo) {
            // The order id goes in as the room id, and method stands in as the type that
            // openCourse branches on.
            adapter.openCourse(course.courseOid, course.orderId, course.method)
        }
    }
}
