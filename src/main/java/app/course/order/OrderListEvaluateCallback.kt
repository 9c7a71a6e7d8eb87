/*
 * Result handler for evaluating from the order list; ResultConsumer routes to onSuccess or
 * onFailure, and only success reloads the list after its toast.
 */
package app.course.order

import app.net.ResultConsumer
import app.util.showToast
import com.mimedex.jiazhongxiao.base.ResultBase
import com.mimedex.jiazhongxiao.ui.my.OrderListActivity

class OrderListEvaluateCallback(val activity: OrderListActivity) : ResultConsumer<ResultBase<Any>>() {

    /**
     * The server message may be null. loadOrders(false) is requested after it is passed on.
     */
    override fun onSuccess(result: ResultBase<Any>?) {
        showToast(activity, result?.msg)
        activity.loadOrders(false)
    }

    /**
     * On failure only msg is shown; the order list is not reloaded.
     */
    override fun onFailure(code: String, msg: String) {
        showToast(activity, msg)
    }

}
