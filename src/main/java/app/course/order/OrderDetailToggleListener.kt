/*
 * Treats the clicked view's selected flag as the expanded state: each click flips it, refreshing
 * the schedules and showing the list on expand, and hiding the list on collapse.
 */
package app.course.order

import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView
import com.mimedex.jiazhongxiao.R
import com.mimedex.jiazhongxiao.ui.my.OrderDetailActivity

/**
 * 课程、日程列表收起、展开监听
 */
class OrderDetailToggleListener(private val activity: OrderDetailActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        val newSelect = !v.isSelected
        v.isSelected = newSelect

        // Views are looked up with safe calls, so a missing one is skipped; GONE also removes the
        // list from the layout.
        if (newSelect) {
            OrderDetailActivity.refreshSchedules(activity)

            activity.findViewById<TextView>(R.id.togglecurriculum)?.text = "收起"
            activity.findViewById<RecyclerView>(R.id.curriculumRecycleView)?.visibility = View.VISIBLE
        } else {
            activity.findViewById<TextView>(R.id.togglecurriculum)?.text = "查看课表"
            activity.findViewById<RecyclerView>(R.id.curriculumRecycleView)?.visibility = View.GONE
        }
    }
}
