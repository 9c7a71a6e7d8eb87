/*
 * Loads the next page of orders once scrolling comes to rest, provided activity.canScrollRight
 * allows it and more pages remain.
 */
package app.course.order

import android.support.v7.widget.RecyclerView
import app.core.Logger
import com.mimedex.jiazhongxiao.ui.my.OrderListActivity

class OrderListScrollListener(val activity: OrderListActivity) : RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
    }

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        // Only the idle state gets past this check, so the page load runs once per scroll gesture
        // and not on every frame.
        if (newState != RecyclerView.SCROLL_STATE_IDLE || !activity.canScrollRight(recyclerView)) {
            return
        }

        Logger.debug(activity.TAG, "onScrollStateChanged() called with: newState = [$newState]")
        // 加载更多
        if (activity.hasMorePages()) {
            Logger.debug(activity.TAG, "=================加载更多=================")
            // The page counter is advanced before loadOrders(true) is called, so that call sees
            // the new page number.
            activity.currentPage = activity.currentPage + 1
            activity.loadOrders(true)
        }
    }

}
