/*
 * Rewrites the calendar title with the shown year and month each time the calendar view moves to
 * another month, using the month number as passed.
 */
package app.course.order

import android.widget.TextView
import com.haibin.calendarview.CalendarView
import com.mimedex.jiazhongxiao.R
import com.mimedex.jiazhongxiao.ui.my.CourseCalendarActivity

class CalendarTitleListener(val activity: CourseCalendarActivity) : CalendarView.OnMonthChangeListener {
    override fun onMonthChange(year: Int, month: Int) {
        activity.findViewById<TextView>(R.id.tv_title).text = "${year}年${month}月"
    }
}
