/*
 * Moves SelectClassTimeActivity's calendar back one month per click, with the smooth-scroll flag
 * set.
 */
package app.teacher.listeners

import android.view.View
import com.haibin.calendarview.CalendarView
import com.mimedex.jiazhongxiao.R
import com.mimedex.jiazhongxiao.ui.teacher.SelectClassTimeActivity

class PreviousMonthClickListener(private val activity: SelectClassTimeActivity) : View.OnClickListener {
    /**
     * The declared non-null type makes Kotlin check the lookup, so a layout without mCalendarView
     * throws on click.
     */
    override fun onClick(v: View?) {
        // Looks the calendar up by id on every click instead of keeping a reference.
        val calendarView: CalendarView = activity.findViewById(R.id.mCalendarView)
        calendarView.scrollToPre(true)
    }
}
