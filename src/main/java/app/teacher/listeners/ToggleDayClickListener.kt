/*
 * Toggles a weekday on click and keeps the activity's day-schedule list in step. Deselecting
 * removes that day's SelectDayInfo. Selecting adds one with a default start of 08:00 unless the
 * day is already present. Afterwards the weekday item and the schedule list are both redrawn.
 */
package app.teacher.listeners

import android.view.View
import com.mimedex.jiazhongxiao.ui.teacher.SelectClassTimeActivity

class ToggleDayClickListener(
        private val owner: SelectClassTimeActivity.WeekDayAdapter,
        private val dayName: String,
        private val position: Int
) : View.OnClickListener{

    /**
     * Toggles dayName in selectedDays and keeps one SelectDayInfo per selected day in the schedule
     * list.
     */
    override fun onClick(v: View) {
        if (owner.selectedDays.contains(dayName)) {
            owner.selectedDays.remove(dayName)
            // 移除对应的SelectDayInfo
            val adapter = owner.activity.selectDayAdapter
            if (adapter != null) {
                for (i in 0..(adapter.mDatas.size - 1)) {
                    val dayTime = adapter.mDatas[i] as SelectClassTimeActivity.SelectDayInfo
                    if (dayTime.weekName == dayName) {
                        // The break right after removal stops the loop before the shrunk list's
                        // indexes are read again.
                        adapter.mDatas.remove(dayTime)
                        break
                    }
                }
            }
        } else {
            owner.selectedDays.add(dayName)
            // 添加新的SelectDayInfo
            val adapter = owner.activity.selectDayAdapter
            if (adapter != null) {
                // flag becomes true when the day already has an entry, so a second entry for that
                // day is never added.
                var flag = false
                for (i in 0..(adapter.mDatas.size - 1)) {
                    val dayTime = adapter.mDatas[i] as SelectClassTimeActivity.SelectDayInfo
                    if (dayTime.weekName == dayName) {
                        flag = true
                        break
                    }
                }
                if (!flag) {
                    adapter.mDatas.add(SelectClassTimeActivity.SelectDayInfo(dayName, "08:00"))
                }
            }
        }
        owner.notifyItemChanged(position)
        val adapter = owner.activity.selectDayAdapter
        adapter?.notifyDataSetChanged()
    }
}
