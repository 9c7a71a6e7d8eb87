/*
 * After an order is submitted, stores the returned order on the activity, refreshes the order
 * display, then loads the schedules.
 */
package app.ui.course.listener

import app.net.ResultConsumer
import com.mimedex.jiazhongxiao.base.ResultBase
import com.mimedex.jiazhongxiao.data.OrderInfo
import com.mimedex.jiazhongxiao.ui.course.ConfirmOrderActivity

class ConfirmOrderSubmitCallback(private val activity: ConfirmOrderActivity) : ResultConsumer<ResultBase<OrderInfo>>() {
    override fun onSuccess(result: ResultBase<OrderInfo>?) {
        // This is set first so both following steps can read it; a missing result or obj stores
        // null and the steps still run.
        activity.orderInfo = result?.obj
        ConfirmOrderActivity.updateOrderInfo(activity, activity.orderInfo)
        ConfirmOrderActivity.fetchSchedules(activity)
    }
}
