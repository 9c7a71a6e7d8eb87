package app.ui.course.listener

import app.net.ResultConsumer
import com.mimedex.jiazhongxiao.base.ResultBase
import com.mimedex.jiazhongxiao.ui.course.CourseDetailActivity

class CourseDetailRelatedCallback(private val activity: CourseDetailActivity) : ResultConsumer<ResultBase<*>>() {
    override fun onSuccess(result: ResultBase<*>?) {
        // Leaves the list untouched when the activity has no adapter yet.
        val adapter = activity.adapter ?: return
        // obj must be a List or null, or this cast throws.
        val rawList = result?.obj as List<*>?
        adapter.setData(rawList)
    }
}
