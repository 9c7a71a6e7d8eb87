/*
 * Gives each order list item 5dp of left and right spacing, converted to pixels through the
 * activity.
 */
package app.course.order

import android.graphics.Rect
import android.support.v7.widget.RecyclerView
import android.view.View
import app.util.dp2Px
import com.mimedex.jiazhongxiao.ui.my.OrderListActivity

class OrderListItemDecoration(val activity: OrderListActivity) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        getItemOffsets(outRect, (view.layoutParams as RecyclerView.LayoutParams).viewLayoutPosition, parent)
        // Runs after the three-argument getItemOffsets call, so these values overwrite whatever
        // that call put into outRect.
        outRect?.set(activity.dp2Px(5f), 0, activity.dp2Px(5f), 0)
    }

}
