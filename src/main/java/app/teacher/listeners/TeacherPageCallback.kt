/*
 * Success handler for a page of teachers that writes the rows into the activity's teacher adapter
 * and records the page count for later load-more checks.
 */
package app.teacher.listeners

import app.net.ResultConsumer
import app.core.Logger.debug
import com.mimedex.jiazhongxiao.base.PageInfoBase
import com.mimedex.jiazhongxiao.base.ResultBase
import com.mimedex.jiazhongxiao.data.TeacherInfo
import com.mimedex.jiazhongxiao.ui.teacher.TeacherActivity
import java.util.ArrayList

/**
 * A load-more page (refresh true) is added after the rows already shown; any other load replaces
 * them.
 */
class TeacherPageCallback(private val activity: TeacherActivity, private val refresh: Boolean) :
        ResultConsumer<ResultBase<PageInfoBase<TeacherInfo>>>() {

    override fun onSuccess(result: ResultBase<PageInfoBase<TeacherInfo>>?) {
        debug(activity.TAG, "onSuccess() called with: result = [$result]")
        val pageInfo = result?.obj

        // A null result, obj or datas leaves the rows untouched; the rows are copied into a new
        // ArrayList before they reach the adapter.
        pageInfo?.datas?.let { ArrayList(it) }?.let {
            if (refresh) {
                activity.teacherAdapter.addData(it)
            } else {
                with(activity.teacherAdapter) {
                    mDatas.clear()
                    mDatas.addAll(it)
                    notifyDataSetChanged()
                }
            }
        }
        // The page count is updated even when no rows arrived, and becomes 0 when the page info is
        // missing.
        activity.pageCount = pageInfo?.maxPageNumber ?: 0
    }

}
