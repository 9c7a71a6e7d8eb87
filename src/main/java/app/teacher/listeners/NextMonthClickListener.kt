/*
 * Moves SelectClassTimeActivity's calendar forward one month per click, with the smooth-scroll
 * flag set.
 */
package app.teacher.listeners

import android.view.View
import com.haibin.calendarview.CalendarView
import com.mimedex.jiazhongxiao.R
import com.mimedex.jiazhongxiao.ui.teacher.SelectClassTimeActivity

/**
 * 下个月 点击事件：翻到下一个月
 */
class NextMonthClickListener(private val activity: SelectClassTimeActivity) : View.OnClickListener {
    /**
     * Looks the calendar view up on every click, so the activity's layout must contain
     * mCalendarView.
     */
    override fun onClick(v: View?) {
        // The lookup has a platform type, so a missing view throws here instead of being skipped.
        activity.findViewById<CalendarView>(R.id.mCalendarView).scrollToNext(true)
    }
}
