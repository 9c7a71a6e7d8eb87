/*
 * Replaces the recommended-course adapter's rows with the loaded list, and passes null when the
 * result or its obj is missing.
 */
package app.ui.course.listener

import app.core.Logger
import app.net.ResultConsumer
import com.mimedex.jiazhongxiao.base.ResultBase
import com.mimedex.jiazhongxiao.data.CourseInfo
import com.mimedex.jiazhongxiao.ui.course.RecommendCourseActivity

class RecommendCourseCallback(private val activity: RecommendCourseActivity) : ResultConsumer<ResultBase<List<CourseInfo>>>() {
    override fun onSuccess(result: ResultBase<List<CourseInfo>>?) {
        Logger.debug(activity.TAG, "onSuccess() called with: result = [$result]")
        val rawList = result?.obj
        activity.courseAdapter.setData(rawList)
    }
}
