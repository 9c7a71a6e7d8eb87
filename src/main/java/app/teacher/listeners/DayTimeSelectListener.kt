package app.teacher.listeners

import android.view.View
import android.widget.AdapterView
import com.mimedex.jiazhongxiao.ui.teacher.SelectClassTimeActivity

class DayTimeSelectListener(
        private val adapter: SelectClassTimeActivity.DayTimeAdapter,
        private val dayTime: SelectClassTimeActivity.SelectDayInfo
) : AdapterView.OnItemSelectedListener{
    /**
     * position indexes dayTimes, so the adapter's options must match the spinner's items one to
     * one.
     */
    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        dayTime.position = position
        dayTime.time = adapter.dayTimes[position]
    }

    /**
     * Resets only position; time keeps its last value.
     */
    override fun onNothingSelected(parent: AdapterView<*>?) {
        dayTime.position = 0
    }
}
