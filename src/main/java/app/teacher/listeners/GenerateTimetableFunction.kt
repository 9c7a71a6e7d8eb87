package app.teacher.listeners

import app.core.Logger2
import app.net.NetworkManager
import com.mimedex.jiazhongxiao.ui.teacher.SelectClassTimeActivity
import io.reactivex.functions.Function

class GenerateTimetableFunction(
        private val activity: SelectClassTimeActivity
) : Function<String, Any>{
    override fun apply(tsOids: String): Any {

        Logger2.debug("jdoe", "生成课表  tsOids：$tsOids")
        // Stored before the request so the submit step can tell a timetable was generated;
        // SubmitClickListener checks that oids is not empty.
        activity.oids = tsOids

        return NetworkManager.getApi()
                .generateTimetable(tsOids, activity.period.toString())
    }
}
