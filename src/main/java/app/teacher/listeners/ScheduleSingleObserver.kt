/*
 * Receives the generated timetable map, turns each key/value entry into a ShowClassScheduleInfo,
 * sorts the entries by the numeric value of the key and hands them to the curriculum adapter.
 * Errors become a toast with the message from ErrorConsumer; subscription is only logged.
 */
package app.teacher.listeners

import app.core.Logger
import app.net.ErrorConsumer
import com.mimedex.jiazhongxiao.data.ShowClassScheduleInfo
import com.mimedex.jiazhongxiao.ui.teacher.SelectClassTimeActivity
import io.reactivex.SingleObserver
import io.reactivex.disposables.Disposable
import java.util.ArrayList
import java.util.TreeMap

class ScheduleSingleObserver(
        private val activity: SelectClassTimeActivity
) : SingleObserver<TreeMap<String, String>> {
    override fun onError(e: Throwable) {
        Logger.debug(activity.TAG, "onError() called with: e = [$e]")
        val error = ErrorConsumer.toErrorMessage(e)
        activity.showToast(error)
    }

    override fun onSubscribe(d: Disposable) {
        Logger.debug(activity.TAG, "onSubscribe() called with: d = [$d]")
    }

    override fun onSuccess(t: TreeMap<String, String>) {
        Logger.debug(activity.TAG, "onSuccess() called with: t = [$t]\n\n")

        val list: MutableList<ShowClassScheduleInfo> = ArrayList(t.size)
        for ((key, value) in t.entries) {
            list.add(ShowClassScheduleInfo(key, value))
        }

        // TreeMap orders keys as strings, so 10 comes before 2; sorting again numerically puts 2
        // before 10.
        val sortedBy = list.sortedWith(ShowClassKeyComparator())
        Logger.debug(activity.TAG, "sortedBy = $sortedBy")
        activity.curriculumAdapter?.setData(sortedBy)
    }
}
