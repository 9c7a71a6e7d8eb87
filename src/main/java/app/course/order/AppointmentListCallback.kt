/*
 * Passes a successful reservation list to the appointment adapter.
 */
package app.course.order

import app.net.ResultConsumer
import com.mimedex.jiazhongxiao.base.ResultBase
import com.mimedex.jiazhongxiao.data.IReservation
import com.mimedex.jiazhongxiao.data.ReservationInfo
import com.mimedex.jiazhongxiao.ui.my.AppointmentActivity

class AppointmentListCallback(private val activity: AppointmentActivity) : ResultConsumer<ResultBase<List<ReservationInfo>>>() {
    @Suppress("UNCHECKED_CAST")
    override fun onSuccess(data: ResultBase<List<ReservationInfo>>?) {
        // Cast to an IReservation list; a null reply passes null to setData, and a null adapter
        // skips the call.
        activity.adapter?.setData(data?.obj as List<IReservation>?)
    }
}
