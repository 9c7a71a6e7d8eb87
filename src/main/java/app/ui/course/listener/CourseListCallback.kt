/*
 * Loads one page of courses into the course list adapter and records the total page count used for
 * paging.
 */
package app.ui.course.listener

import app.core.Logger
import app.net.ResultConsumer
import com.mimedex.jiazhongxiao.base.PageInfoBase
import com.mimedex.jiazhongxiao.base.ResultBase
import com.mimedex.jiazhongxiao.data.CourseInfo
import com.mimedex.jiazhongxiao.ui.course.CourseActivity
import java.util.ArrayList

/**
 * A load-more page (init true) is added after the rows already shown; any other load replaces
 * them.
 */
class CourseListCallback(
    private val activity: CourseActivity,
    private val init: Boolean
) : ResultConsumer<ResultBase<PageInfoBase<CourseInfo>>>() {
    override fun onSuccess(result: ResultBase<PageInfoBase<CourseInfo>>?) {
        Logger.debug(activity.TAG, "onSuccess() called with: result = [$result]")
        val pageInfo = result?.obj
        val courseList = pageInfo?.datas
        if (courseList != null) {
            // The adapter receives a copy and does not hold the response's own list.
            val copiedList = ArrayList(courseList)
            if (init) {
                activity.courseAdapter.addData(copiedList)
            } else {
                val adapter = activity.courseAdapter
                // The backing list is replaced in place and every row is redrawn. For example,
                // with 10 rows shown, a 10-row page leaves 10 rows here but 20 on the append path.
                adapter.mDatas.clear()
                adapter.mDatas.addAll(copiedList)
                adapter.notifyDataSetChanged()
            }
        }
        // A missing result or page sets 0 pages; a page without datas keeps the current rows but
        // still updates the count.
        activity.totalPages = pageInfo?.maxPageNumber ?: 0
    }
}
