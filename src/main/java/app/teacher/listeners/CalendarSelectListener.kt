/*
 * Reacts to date selection in SelectClassTimeActivity's calendar: a clicked date that has a
 * schedule loads that date's time slots, and any other selection empties the time list.
 */
package app.teacher.listeners

import com.haibin.calendarview.Calendar
import com.haibin.calendarview.CalendarView
import com.mimedex.jiazhongxiao.ui.teacher.SelectClassTimeActivity
import app.core.Logger

/**
 * onCalendarSelect：日期选择后回调
 */
class CalendarSelectListener(private val activity: SelectClassTimeActivity) : CalendarView.OnCalendarSelectListener {
    override fun onCalendarSelect(calendar: Calendar?, isClick: Boolean) {
        Logger.debug(activity.TAG, "onCalendarSelect() called with: calendar = ["
                + calendar + "]" + ", isClick = [" + isClick + "]")
        // Selections not made by a click take the else branch even when the date has a schedule.
        if (isClick && activity.hasDateSchedule(calendar)) {
            val response = activity.findDateSchedule(calendar)
            // Results go to the activity's adapterUpdateCallback, keyed by the course and the
            // chosen date's dsOid.
            activity.apiRepository.getTimeSchedule(activity.courseOid, response.dsOid,
                activity.adapterUpdateCallback, activity.errorCallback)
        } else {
            // Nothing happens if the adapter does not exist yet; adding an empty list leaves it
            // empty.
            activity.timeAdapter?.let {
                it.mDatas.clear()
                it.mDatas.addAll(ArrayList())
                it.notifyDataSetChanged()
            }
        }
    }

    override fun onCalendarOutOfRange(calendar: Calendar?) {
        Logger.debug(activity.TAG, "onCalendarOutOfRange() called with: calendar = [$calendar]")
    }
}
