/*
 * Success handler for the date schedule list. It replaces the activity's dateSchedules with the
 * result, and when the first entry falls on the calendar view's current date, requests that day's
 * time slots.
 */
package app.teacher.listeners

import app.net.ResultConsumer
import com.haibin.calendarview.CalendarView
import com.haibin.calendarview.Calendar as CalendarDate
import com.mimedex.jiazhongxiao.R
import com.mimedex.jiazhongxiao.base.ResultBase
import com.mimedex.jiazhongxiao.data.DateScheduleResponse
import com.mimedex.jiazhongxiao.ui.teacher.SelectClassTimeActivity

class ScheduleListCallback(private val activity: SelectClassTimeActivity) : ResultConsumer<ResultBase<List<DateScheduleResponse>>>() {

    override fun onSuccess(result: ResultBase<List<DateScheduleResponse>>?) {
        activity.dateSchedules.clear()
        // A null result or null obj leaves the list empty instead of failing.
        activity.dateSchedules.addAll(result?.obj ?: ArrayList<DateScheduleResponse>())
        if (activity.dateSchedules.size > 0) {
            val first: DateScheduleResponse = activity.dateSchedules[0]
            // The calendar view is looked up three times; the same R.id.mCalendarView must be
            // present or findViewById fails here.
            val year = activity.findViewById<CalendarView>(R.id.mCalendarView).curYear
            val month = activity.findViewById<CalendarView>(R.id.mCalendarView).curMonth
            val day = activity.findViewById<CalendarView>(R.id.mCalendarView).curDay
            val cal = CalendarDate().apply { setYear(year); setMonth(month); setDay(day) }
            // Time slots are requested only when the first entry equals the current date; if the
            // first entry is any other day, no request is made.
            if (first.getCalender() == cal) {
                activity.apiRepository.getTimeSchedule(activity.courseOid, first.dsOid, activity.adapterUpdateCallback, activity.errorCallback)
            }
        }
    }

}
