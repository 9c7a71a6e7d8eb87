package app.ui.course.listener

import app.core.EventKeys
import app.net.ResultConsumer
import app.util.helper.showToast
import com.mimedex.jiazhongxiao.base.ResultBase
import com.mimedex.jiazhongxiao.ui.course.ConfirmOrderActivity

/**
 * On payment success, shows the server message, posts orderListEvent, then closes the screen.
 */
class PayResultCallback(private val activity: ConfirmOrderActivity) : ResultConsumer<ResultBase<Any>>() {
    override fun onSuccess(result: ResultBase<Any>?) {
        showToast(activity, result?.msg)
        h.c.a.d_2.a().a(EventKeys.orderListEvent)
        activity.finish()
    }
}
