/*
 * Puts the schedule list of a successful response into CourseDetailActivity's adapter.
 */
package app.ui.course.listener

import app.net.ResultConsumer
import com.mimedex.jiazhongxiao.base.ResultBase
import com.mimedex.jiazhongxiao.data.ClassScheduleInfo
import com.mimedex.jiazhongxiao.ui.course.CourseDetailActivity

class ClassScheduleCallback(private val activity: CourseDetailActivity) : ResultConsumer<ResultBase<List<ClassScheduleInfo>>>() {
    override fun onSuccess(result: ResultBase<List<ClassScheduleInfo>>?) {
        // Leaves the list untouched when the activity has no adapter yet.
        val adapter = activity.adapter ?: return
        // A null result or a null obj gives null, which setData receives unchanged.
        val rawList = result?.obj
        adapter.setData(rawList)
    }
}
