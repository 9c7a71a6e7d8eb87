/*
 * Spinner selection handler for the order list that shows the chosen status, sets the status
 * filter and reloads the orders.
 */
package app.course.order

import android.view.View
import android.widget.AdapterView
import com.mimedex.jiazhongxiao.R
import com.mimedex.jiazhongxiao.ui.my.OrderListActivity
import org.angmarch.views.NiceSpinner

class OrderListSpinnerListener(private val activity: OrderListActivity) : AdapterView.OnItemSelectedListener {
    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        val subject = activity.statusList[position]
        activity.findViewById<NiceSpinner>(R.id.orderStatus)?.setTextInternal(subject)

        // The 全部 entry clears the filter to null; any other entry uses its position, so picking
        // index 2 sets selectedId to 2.
        activity.selectedId = if (subject == "全部") null else position
        activity.loadOrders(false)
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {
        activity.findViewById<NiceSpinner>(R.id.orderStatus)?.setTextInternal("全部")
    }
}
