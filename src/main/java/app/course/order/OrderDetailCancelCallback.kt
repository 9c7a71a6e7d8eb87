/*
 * After a successful cancel request, shows the server message as a toast and then reloads the
 * order through OrderDetailActivity.
 */
package app.course.order

import app.util.showToast
import app.net.ResultConsumer
import com.mimedex.jiazhongxiao.base.ResultBase
import com.mimedex.jiazhongxiao.ui.my.OrderDetailActivity

class OrderDetailCancelCallback(private val activity: OrderDetailActivity) : ResultConsumer<ResultBase<Any>>() {
    override fun onSuccess(data: ResultBase<Any>?) {
        showToast(activity, data?.msg)

        OrderDetailActivity.reloadOrder(activity)
    }
}
