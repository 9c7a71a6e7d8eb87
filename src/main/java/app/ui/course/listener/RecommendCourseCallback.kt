package app.ui.course.listener

import app.core.Logger2
import app.net.ResultConsumer
import com.mimedex.jiazhongxiao.base.ResultBase
import com.mimedex.jiazhongxiao.ui.course.RecommendCourseActivity

/**
 * Replaces the recommended course list with the result's obj.
 */
class RecommendCourseCallback(private val activity: RecommendCourseActivity) : ResultConsumer<ResultBase<*>>() {
    override fun onSuccess(result: ResultBase<*>?) {
        Logger2.d(activity.TAG, "onSuccess() called with: result = [$result]")
        // obj must be a List or null, or this cast throws.
        val rawList = result?.obj as List<*>?
        activity.adapter.setData(rawList)
    }
}
