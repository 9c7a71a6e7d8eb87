/*
 * Click listener that pages the course calendar back one month; passing true to scrollToPre makes
 * the calendar view animate the change.
 */
package app.course.order

import android.view.View
import com.haibin.calendarview.CalendarView
import com.mimedex.jiazhongxiao.R
import com.mimedex.jiazhongxiao.ui.my.CourseCalendarActivity

class PreviousMonthClick(val activity: CourseCalendarActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        // The layout must contain mCalendarView; the lookup result is used without a null check.
        activity.findViewById<CalendarView>(R.id.mCalendarView).scrollToPre(true)
    }
}
