/*
 * Stores a successful order reply on the detail activity and posts it to orderLiveData.
 */
package app.course.order

import app.net.ResultConsumer
import com.mimedex.jiazhongxiao.base.ResultBase
import com.mimedex.jiazhongxiao.data.OrderInfo
import com.mimedex.jiazhongxiao.ui.my.OrderDetailActivity

class OrderDetailInfoCallback(private val activity: OrderDetailActivity) : ResultConsumer<ResultBase<OrderInfo>>() {
    override fun onSuccess(data: ResultBase<OrderInfo>?) {
        activity.apply {
            orderInfo = data?.obj

            // postValue delivers to observers later on the main thread, after orderInfo has
            // already been set.
            orderLiveData.postValue(data?.obj)
        }
    }
}
