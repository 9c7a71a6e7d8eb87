/*
 * Turns one chosen weekday and start time into a schedule-edit request for the activity's course,
 * sending the current duration as a string. The request is returned as an ObservableSource, so
 * each SelectDayInfo that reaches this mapper becomes its own call.
 */
package app.teacher.listeners

import app.net.NetworkManager
import com.mimedex.jiazhongxiao.ui.teacher.SelectClassTimeActivity
import com.mimedex.jiazhongxiao.base.ResultBase
import com.mimedex.jiazhongxiao.data.CourseTimeScheduleResponse
import io.reactivex.ObservableSource
import io.reactivex.functions.Function

class SaveScheduleMapper(private val activity: SelectClassTimeActivity) : Function<SelectClassTimeActivity.SelectDayInfo, ObservableSource<ResultBase<CourseTimeScheduleResponse>>> {
    override fun apply(daySchedule: SelectClassTimeActivity.SelectDayInfo): ObservableSource<ResultBase<CourseTimeScheduleResponse>> {
        return NetworkManager.getApi()
                .editCourseTimeSchedule(activity.courseOid,
                        activity.duration.toString(),
                        daySchedule.weekName,
                        daySchedule.time)
    }
}
