/*
 * Updates the activity's tv_title each time the calendar's month changes, writing the year and
 * month with the 年 and 月 suffixes and no zero padding.
 */
package app.teacher.listeners

import android.widget.TextView
import com.haibin.calendarview.CalendarView
import com.mimedex.jiazhongxiao.R
import com.mimedex.jiazhongxiao.ui.teacher.SelectClassTimeActivity

class CalendarTitleListener(private val activity: SelectClassTimeActivity) : CalendarView.OnMonthChangeListener {
    override fun onMonthChange(year: Int, month: Int) {
        val tvTitle: TextView = activity.findViewById(R.id.tv_title)
        tvTitle.text = "$year" + "年" + "$month" + "月"
    }
}
