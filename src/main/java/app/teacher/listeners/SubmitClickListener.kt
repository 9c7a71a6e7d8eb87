package app.teacher.listeners

import android.view.View
import app.core.Logger
import com.mimedex.jiazhongxiao.ui.teacher.SelectClassTimeActivity

class SubmitClickListener(
        val activity: SelectClassTimeActivity
) : View.OnClickListener{
    override fun onClick(v: View?) {
        Logger.debug(activity.TAG, "----------------提交--------------------")
        // selectedTab 1 needs day schedules and a generated timetable. Type 2 needs selected times.
        // Any other type submits with no checks.
        if (activity.selectedTab == 1) {

            val adapter = activity.selectDayAdapter
            val dataCount = adapter?.datas?.size

            // A null adapter or null datas gives a null count, which counts as empty.
            if (dataCount == null || dataCount == 0) {
                activity.showToast("请先设置上课时间")
                return
            }

            if (activity.tsOids.isEmpty()) {
                activity.showToast("请先生成课表")
                return
            }
        } else if (activity.selectedTab == 2) {
            val adapter = activity.selectedTimeAdapter
            val dataCount = adapter?.datas?.size

            if (dataCount == null || dataCount == 0) {
                activity.showToast("请先选择上课时间")
                return
            }
        }

        // Reached only when the checks for the current selectedTab pass; on success,
        // ConfirmOrderCallback opens the order page.
        activity.apiRepository.createOrder(
                activity.courseOid,
                activity.app.userOid,
                activity.duration.toString(),
                activity.tsOids,
                ConfirmOrderCallback(this),
                activity.errorCallback
        )
    }
}
