/*
 * Removes its time slot from the selected list on click, refreshes the selected and available
 * adapters, then recollects the tsOids from the slots that remain.
 */
package app.teacher.listeners

import android.view.View
import com.mimedex.jiazhongxiao.data.TimeScheduleInfo
import com.mimedex.jiazhongxiao.ui.teacher.SelectClassTimeActivity

class RemoveTimeClickListener(
        private val dayAdapter: SelectClassTimeActivity.SelectedTimeAdapter,
        private val info: TimeScheduleInfo, index: Int
) : View.OnClickListener{
    override fun onClick(v: View) {
        dayAdapter.mDatas.remove(info)
        dayAdapter.notifyDataSetChanged()

        val adapter = dayAdapter.activity.timeAdapter
        adapter?.notifyDataSetChanged()

        dayAdapter.collectTsOids()
    }
}
