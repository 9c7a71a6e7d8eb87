/*
 * Row click listener that opens the course detail screen for its reservation, passing the
 * reservation id and type.
 */
package app.course.order

import android.view.View
import com.mimedex.jiazhongxiao.data.IReservation
import com.mimedex.jiazhongxiao.ui.course.CourseDetailActivity
import com.mimedex.jiazhongxiao.ui.my.AppointmentActivity

class CourseDetailClickListener(private val listener: AppointmentActivity.AppointmentAdapter, private val reservation: IReservation) : View.OnClickListener {
    override fun onClick(v: View?) {
        listener.listener?.run {
            val id = reservation.id
            val type = reservation.type
            // The listener must be an AppointmentCourseHandler, and the id and activity context
            // must be non-null, or the click throws.
            val handler = this as AppointmentCourseHandler
            val courseId = id!!
            CourseDetailActivity.start(handler.activity.getActivityContext()!!, courseId, type)
        }
    }
}
