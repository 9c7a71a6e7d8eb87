package app.teacher.listeners

import android.view.View
import android.widget.AdapterView
import com.mimedex.jiazhongxiao.ui.teacher.SelectClassTimeActivity

class PeriodSpinnerListener(
        private val activity: SelectClassTimeActivity
) : AdapterView.OnItemSelectedListener{
    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        // The spinner position starts at 0 and duration starts at 1: position 0 gives duration 1.
        activity.duration = position + 1

        // 刷新课表信息
        activity.updateTotalHours()
    }

    /**
     * Resets duration to 1 without refreshing the timetable.
     */
    override fun onNothingSelected(parent: AdapterView<*>?) {
        activity.duration = 1
    }
}
