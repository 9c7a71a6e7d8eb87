/*
 * Success handler for a list of TimeScheduleInfo results that hands the list to the time adapter
 * of SelectClassTimeActivity.
 */
package app.teacher.listeners

import app.net.ResultConsumer
import com.mimedex.jiazhongxiao.base.ResultBase
import com.mimedex.jiazhongxiao.data.TimeScheduleInfo
import com.mimedex.jiazhongxiao.ui.teacher.SelectClassTimeActivity

class AdapterUpdateCallback(private val activity: SelectClassTimeActivity) : ResultConsumer<ResultBase<List<TimeScheduleInfo>>>() {

    override fun onSuccess(result: ResultBase<List<TimeScheduleInfo>>?) {
        // If the adapter is not set, nothing happens; a null result or obj is passed on to setData
        // as null.
        activity.timeAdapter?.setData(result?.obj)
    }

}
