/*
 * After an order is created, opens the confirm-order screen with the returned id, even when that
 * id is null.
 */
package app.ui.course.listener

import app.net.ResultConsumer
import com.mimedex.jiazhongxiao.base.ResultBase
import com.mimedex.jiazhongxiao.ui.course.ConfirmOrderActivity
import com.mimedex.jiazhongxiao.ui.course.CourseDetailActivity

class CourseDetailOrderCallback(private val activity: CourseDetailActivity) : ResultConsumer<ResultBase<String>>() {
    override fun onSuccess(result: ResultBase<String>?) {
        val orderId = result?.obj
        ConfirmOrderActivity.start(activity, orderId)
    }
}
