/*
 * Switches SelectClassTimeActivity between the week tab and the custom tab: it marks the clicked
 * tab selected, sets selectedTab to 1 or 2, shows the matching panel, and for the custom tab asks
 * apiRepository for the course's date schedules.
 */
package app.teacher.listeners

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.mimedex.jiazhongxiao.R
import com.mimedex.jiazhongxiao.ui.teacher.SelectClassTimeActivity

/**
 * tab选择事件：“周”和“自定义”tab
 */
class WeekTabClickListener(private val activity: SelectClassTimeActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        val tvWeek = activity.findViewById<TextView>(R.id.tvweek)
        // Each tab is selected only if it is the clicked view, so a click on one deselects the
        // other.
        tvWeek.isSelected = (v == activity.findViewById<TextView>(R.id.tvweek))
        val tvCustomi = activity.findViewById<TextView>(R.id.tvCustomize)
        tvCustomi.isSelected = (v == activity.findViewById<TextView>(R.id.tvCustomize))

        if (v == activity.findViewById<TextView>(R.id.tvweek)) {
            activity.selectedTab = 1
            activity.findViewById<LinearLayout>(R.id.weekItem).setVisibility(View.VISIBLE)
            activity.findViewById<LinearLayout>(R.id.zdyItem).setVisibility(View.GONE)
        } else if (v == activity.findViewById<TextView>(R.id.tvCustomize)) {
            activity.selectedTab = 2
            activity.findViewById<LinearLayout>(R.id.weekItem).setVisibility(View.GONE)
            activity.findViewById<LinearLayout>(R.id.zdyItem).setVisibility(View.VISIBLE)
            // Requested again on every click of the custom tab; results go to
            // scheduleListCallback.
            activity.apiRepository.getDateSchedules(activity.courseOid,
                activity.scheduleListCallback, activity.dateScheduleErrorCallback)
        } else {
            // Any other view hides both panels and leaves selectedTab unchanged.
            activity.findViewById<LinearLayout>(R.id.weekItem).setVisibility(View.GONE)
            activity.findViewById<LinearLayout>(R.id.zdyItem).setVisibility(View.GONE)
        }
    }
}
