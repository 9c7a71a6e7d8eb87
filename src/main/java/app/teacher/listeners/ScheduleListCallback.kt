package app.teacher.listeners

import app.net.ResultConsumer
import calendar.CalendarDate
import com.haibin.calendarview.CalendarView
import com.mimedex.jiazhongxiao.R
import com.mimedex.jiazhongxiao.base.ResultBase
import com.mimedex.jiazhongxiao.data.DateScheduleResponse
import com.mimedex.jiazhongxiao.ui.teacher.SelectClassTimeActivity

class ScheduleListCallback(private val activity: SelectClassTimeActivity) : ResultConsumer<ResultBase<*>>() {

    override fun onSuccess(result: ResultBase<*>?) {
        activity.dataScheduleList.clear()
        // Unchecked cast. A null result or null obj leaves the list empty instead of failing.
        activity.dataScheduleList.addAll(result?.obj as List<DateScheduleResponse>? ?: ArrayList<DateScheduleResponse>())
        if (activity.dataScheduleList.size > 0) {
            val first: DateScheduleResponse = activity.dataScheduleList[0]
            val year = activity.findViewById<CalendarView>(R.id.mCalendarView).curYear
            val month = activity.findViewById<CalendarView>(R.id.mCalendarView).curMonth
            val day = activity.findViewById<CalendarView>(R.id.mCalendarView).curDay
            val cal = CalendarDate().apply { setYear(year); setMonth(month); setDay(day) }
            // That day's schedule is loaded only when the first entry's date equals the calendar's
            // current day. An empty list loads nothing.
            if (first.calender == cal) {
                activity.presenter.loadSchedule(activity.teacherId, first.dsOid, activity.startDate, activity.endDate)
            }
        }
    }

}
