package app.teacher.listeners

import app.core.Logger
import app.net.NetworkManager
import com.mimedex.jiazhongxiao.ui.teacher.SelectClassTimeActivity
import com.mimedex.jiazhongxiao.base.ResultBase
import io.reactivex.SingleSource
import io.reactivex.functions.Function
import java.util.TreeMap

class GenerateTimetableFunction(
        private val activity: SelectClassTimeActivity
) : Function<String, SingleSource<ResultBase<TreeMap<String, String>>>>{
    override fun apply(tsOids: String): SingleSource<ResultBase<TreeMap<String, String>>> {

        Logger.debug("jdoe", "生成课表  tsOids：$tsOids")
        // Stored before the request so the submit step can tell a timetable was generated;
        // SubmitClickListener checks that tsOids is not empty.
        activity.tsOids = tsOids

        return NetworkManager.getApi()
                .getDateTimeSchedule(tsOids, activity.duration.toString())
    }
}
