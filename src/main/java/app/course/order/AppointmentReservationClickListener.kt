/*
 * Row click listener that enters the room for its reservation's order through the appointment
 * activity.
 */
package app.course.order

import android.view.View
import com.mimedex.jiazhongxiao.data.IReservation
import com.mimedex.jiazhongxiao.ui.my.AppointmentActivity

class AppointmentReservationClickListener(private val listener: AppointmentActivity.AppointmentAdapter, private val reservation: IReservation) : View.OnClickListener {
    override fun onClick(v: View?) {
        // A null listener does nothing; otherwise it must be an AppointmentCourseHandler and
        // orderOid must be non-null, or the click throws.
        listener.listener?.run {
            val orderOid = reservation.orderOid
            reservation.type
            (this as AppointmentCourseHandler).activity.enterRoom(orderOid!!)
        }
    }
}
