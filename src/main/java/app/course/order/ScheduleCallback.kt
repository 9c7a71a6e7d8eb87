/*
 * Passes a loaded schedule list straight into the calendar activity's adapter.
 */
package app.course.order

import com.mimedex.jiazhongxiao.base.ResultBase
import com.mimedex.jiazhongxiao.data.IReservation
import com.mimedex.jiazhongxiao.data.ReservationInfo
import com.mimedex.jiazhongxiao.ui.my.CourseCalendarActivity
import app.net.ResultConsumer

class ScheduleCallback(val activity: CourseCalendarActivity) : ResultConsumer<ResultBase<List<ReservationInfo>>>() {
    override fun accept(result: ResultBase<List<ReservationInfo>>?) {
        // The cast to List<IReservation> is unchecked; a null result or obj passes null to
        // setData, and nothing runs when the adapter is null.
        @Suppress("UNCHECKED_CAST")
        val items = result?.obj as List<IReservation>?
        activity.adapter?.setData(items)
    }
}
