/*
 * Click listener for one order row that opens that order's detail screen from the adapter's
 * activity context.
 */
package app.course.order

import android.view.View
import com.mimedex.jiazhongxiao.data.OrderInfo
import com.mimedex.jiazhongxiao.ui.my.OrderDetailActivity
import com.mimedex.jiazhongxiao.ui.my.OrderListActivity

class OrderClickListener(val adapter: OrderListActivity.OrderListAdapter, val orderInfo: OrderInfo?) : View.OnClickListener {

    override fun onClick(v: View) {
        val parentContext = adapter.activity.activityContext
        // A null orderInfo passes a null id to start.
        OrderDetailActivity.start(parentContext, orderInfo?.orderOid)
    }

}
