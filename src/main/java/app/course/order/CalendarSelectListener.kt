/*
 * Reacts to date picks in the course calendar: a clicked day is written into the day label and
 * that day's courses are loaded, while out-of-range dates are only logged.
 */
package app.course.order

import android.widget.TextView
import com.haibin.calendarview.Calendar
import com.haibin.calendarview.CalendarView
import app.core.Logger
import com.mimedex.jiazhongxiao.R
import com.mimedex.jiazhongxiao.ui.my.CourseCalendarActivity

class CalendarSelectListener(val activity: CourseCalendarActivity) : CalendarView.OnCalendarSelectListener {
    override fun onCalendarSelect(calendar: Calendar?, isClick: Boolean) {
        Logger.debug(activity.TAG, "onCalendarSelect() called with: calendar = [$calendar], isClick = [$isClick]")
        // Only user clicks act; a selection with isClick false, or a null calendar, changes
        // nothing on screen.
        if (isClick) {
            calendar?.let {
                activity.findViewById<TextView>(R.id.tvDay).text = activity.formatDate(it.year, it.month, it.day, "yyyy-MM-dd")
                // formatDate is called twice, once with the explicit yyyy-MM-dd pattern for the
                // label and once without a pattern argument for the course query.
                activity.loadCourses(activity.formatDate(it.year, it.month, it.day))
            }
        }
    }

    override fun onCalendarOutOfRange(calendar: Calendar?) {
        Logger.debug(activity.TAG, "onCalendarOutOfRange() called with: calendar = [$calendar]")
    }
}
