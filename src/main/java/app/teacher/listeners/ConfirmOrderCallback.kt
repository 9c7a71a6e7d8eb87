/*
 * Handles a successful order creation by opening the confirm-order page with the order id taken
 * from the result's obj.
 */
package app.teacher.listeners

import app.net.ResultConsumer
import com.mimedex.jiazhongxiao.base.ResultBase
import com.mimedex.jiazhongxiao.ui.course.ConfirmOrderActivity

class ConfirmOrderCallback(private val submit: SubmitClickListener) : ResultConsumer<ResultBase<String>>() {
    override fun onSuccess(result: ResultBase<String>?) {
        // A null result gives a null orderId, which is still passed on.
        val orderId = result?.obj
        ConfirmOrderActivity.start(submit.activity.activityContext, orderId)
    }
}
