/*
 * Loads the next page of courses when the list stops scrolling at its right end and the activity
 * reports that more pages exist.
 */
package app.ui.course.listener

import android.support.v7.widget.RecyclerView
import app.core.Logger
import com.mimedex.jiazhongxiao.ui.course.CourseActivity

class LoadMoreScrollListener(private val activity: CourseActivity) : RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        if (newState == RecyclerView.SCROLL_STATE_IDLE && activity.canScrollRight(recyclerView)) {
            Logger.debug(activity.TAG, "onScrollStateChanged() called with: newState = [$newState]")

            if (activity.hasMorePages()) {

                Logger.debug(activity.TAG, "=================加载更多=================")
                //滚动停止且已到末尾时加载下一页
                activity.pageIndex = activity.pageIndex + 1
                activity.loadCourses(true)
            }
        }
    }


    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
    }


}
