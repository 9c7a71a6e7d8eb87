/*
 * RxJava mapper that pulls the oids string out of a schedule-edit result; the cast throws
 * ClassCastException if obj holds any other type.
 */
package app.teacher.listeners

import com.mimedex.jiazhongxiao.base.ResultBase
import com.mimedex.jiazhongxiao.data.CourseTimeScheduleResponse
import io.reactivex.functions.Function

object CourseOidsMapper : Function<ResultBase<*>, String> {
    override fun apply(result: ResultBase<*>): String {
        val data: CourseTimeScheduleResponse = result.obj as CourseTimeScheduleResponse
        return data.oids
    }
}
