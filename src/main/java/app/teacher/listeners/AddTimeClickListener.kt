/*
 * Adds its time slot to the activity's selected list on click, keeping that list sorted by
 * dateTime and refreshing both adapters.
 */
package app.teacher.listeners

import android.view.View
import com.mimedex.jiazhongxiao.data.TimeScheduleInfo
import com.mimedex.jiazhongxiao.ui.teacher.SelectClassTimeActivity

class AddTimeClickListener(
        private val adapter: SelectClassTimeActivity.TimeAdapter,
        private val info: TimeScheduleInfo
) : View.OnClickListener{

    override fun onClick(v: View) {
        val activity = adapter.activity
        val selectedAdapter = activity.selectedTimeAdapter

        selectedAdapter?.run {
            // A slot already in the list is skipped, so repeated clicks add no duplicate and
            // collectTsOids runs only after a real change.
            if (!mDatas.contains(info)) {
                mDatas.add(info)
                mDatas.sortWith(TimeScheduleComparator())
                notifyDataSetChanged()
                collectTsOids()
            }
        }

        adapter.notifyDataSetChanged()
    }
}
