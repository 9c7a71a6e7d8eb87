/*
 * Opens study of an order's course from the detail screen, passing the course id, order id and
 * method to the activity's onItemClick.
 */
package app.course.order

import android.view.View
import com.mimedex.jiazhongxiao.data.OrderInfo
import com.mimedex.jiazhongxiao.ui.my.OrderDetailActivity

class StudyCourseClick(val holder: OrderDetailObserver<*>, val orderInfo: OrderInfo) : View.OnClickListener {
    override fun onClick(v: View?) {
        OrderDetailActivity.onItemClick(holder.activity, orderInfo.courseOid, orderInfo.orderOid, orderInfo.method)
    }
}
