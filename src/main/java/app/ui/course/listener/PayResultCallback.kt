/*
 * After payment, toasts the server message, posts the order-list event on the default EventBus,
 * then closes the confirm-order screen.
 */
package app.ui.course.listener

import app.core.EventKeys
import app.net.ResultConsumer
import org.greenrobot.eventbus.EventBus
import app.util.showToast
import com.mimedex.jiazhongxiao.base.ResultBase
import com.mimedex.jiazhongxiao.ui.course.ConfirmOrderActivity

class PayResultCallback(private val activity: ConfirmOrderActivity) : ResultConsumer<ResultBase<Any>>() {
    override fun onSuccess(result: ResultBase<Any>?) {
        showToast(activity, result?.msg)
        EventBus.getDefault().post(EventKeys.orderListEvent)
        activity.finish()
    }
}
