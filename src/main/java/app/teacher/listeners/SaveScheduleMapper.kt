package app.teacher.listeners

import app.net.NetworkManager
import com.mimedex.jiazhongxiao.ui.teacher.SelectClassTimeActivity
import io.reactivex.functions.Function

class SaveScheduleMapper(private val activity: SelectClassTimeActivity) : Function<SelectClassTimeActivity.DaySchedule, Any> {
    /**
     * Sends one save request per day schedule, with courseId as a string; the result is passed on
     * unchanged.
     */
    override fun apply(daySchedule: SelectClassTimeActivity.DaySchedule): Any {
        return NetworkManager.getApi()
                .saveSchedule(activity.teacherId,
                        activity.courseId.toString(),
                        daySchedule.dayName,
                        daySchedule.timeSlot)
    }
}
