/*
 * Scroll listener that loads the next teacher page when scrolling stops and the activity reports
 * that the list can still scroll right and more pages remain.
 */
package app.teacher.listeners

import android.support.v7.widget.RecyclerView
import app.core.Logger.debug
import com.mimedex.jiazhongxiao.ui.teacher.TeacherActivity

class TeacherLoadMoreListener(private val activity: TeacherActivity) : RecyclerView.OnScrollListener() {

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        if (newState == RecyclerView.SCROLL_STATE_IDLE && activity.canScrollRight(recyclerView)) {
            debug(activity.TAG, "onScrollStateChanged() called with: newState = [$newState]")
            if (activity.hasMorePages()) {
                debug(activity.TAG, "=================加载更多=================")
                // The page number is advanced before loadTeachers(true) is called; other listeners
                // in this package call loadTeachers(false) instead.
                activity.pageNumber += 1
                activity.loadTeachers(true)
            }
        }
    }

    /**
     * Left empty; only the change of scroll state triggers a load.
     */
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
    }

}
