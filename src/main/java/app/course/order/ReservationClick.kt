/*
 * Opens the course detail screen for a tapped reservation, using its id and type and the calendar
 * activity's context.
 */
package app.course.order

import android.view.View
import com.mimedex.jiazhongxiao.data.IReservation
import com.mimedex.jiazhongxiao.ui.course.CourseDetailActivity
import com.mimedex.jiazhongxiao.ui.my.CourseCalendarActivity

class ReservationClick(
    val listener: CourseCalendarActivity.SubjectAdapter,
    val reservation: IReservation
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Nothing happens while the adapter has no listener; a listener that is not a
        // CourseCalendarHolder throws ClassCastException at the cast.
        listener.listener?.let {
            val id = reservation.id
            val type = reservation.type
            CourseDetailActivity.start((it as CourseCalendarHolder).activity.activityContext, id, type)
        }
    }
}
