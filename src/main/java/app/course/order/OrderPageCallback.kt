/*
 * Handles one page of orders. A result with data either adds the page to the adapter or replaces
 * the adapter's rows, and totalPages is updated in every case.
 */
package app.course.order

import app.core.Logger
import app.net.ResultConsumer
import com.mimedex.jiazhongxiao.base.PageInfoBase
import com.mimedex.jiazhongxiao.base.ResultBase
import com.mimedex.jiazhongxiao.data.OrderInfo
import com.mimedex.jiazhongxiao.ui.my.OrderListActivity

class OrderPageCallback(val activity: OrderListActivity, val isRefresh: Boolean) : ResultConsumer<ResultBase<PageInfoBase<OrderInfo>>>() {

    override fun onSuccess(result: ResultBase<PageInfoBase<OrderInfo>>?) {
        Logger.debug(activity.TAG, "onSuccess() called with: result = [$result]")
        val pageInfo = result?.obj
        val items = pageInfo?.datas
        items?.let {
            // The items are copied into a new ArrayList before they reach the adapter.
            val list = ArrayList(it)
            // When isRefresh is true the page goes through addData; otherwise the existing rows
            // are cleared and refilled.
            if (isRefresh) {
                activity.adapter.addData(list)
            } else {
                activity.adapter.run {
                    mDatas.clear()
                    mDatas.addAll(list)
                    notifyDataSetChanged()
                }
            }
        }
        // A null result or missing page info sets totalPages to 0.
        activity.totalPages = pageInfo?.maxPageNumber ?: 0
    }

}
