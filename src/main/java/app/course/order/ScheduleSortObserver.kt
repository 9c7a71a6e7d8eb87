/*
 * Receives a TreeMap from an RxJava Single, turns its entries into schedule info items, sorts them
 * numerically by key and hands the list to the activity's schedule adapter.
 */
package app.course.order

import com.mimedex.jiazhongxiao.data.ShowClassScheduleInfo
import com.mimedex.jiazhongxiao.ui.my.OrderDetailActivity
import app.core.Logger
import io.reactivex.SingleObserver
import io.reactivex.disposables.Disposable
import java.util.TreeMap

class ScheduleSortObserver(private val activity: OrderDetailActivity) : SingleObserver<TreeMap<String, String>> {
    override fun onSubscribe(d: Disposable) {
        Logger.debug(activity.TAG, "onSubscribe() called with: d = [$d]")
    }

    /**
     * Errors are only logged, and the adapter is not updated.
     */
    override fun onError(e: Throwable) {
        Logger.debug(activity.TAG, "onError() called with: e = [$e]")
    }

    override fun onSuccess(t: TreeMap<String, String>) {
        Logger.debug(activity.TAG, "onSuccess() called with: t = [$t]\n\n")

        t.run {
            val infoList = entries.map {
                ShowClassScheduleInfo(it.key, it.value)
            }

            // The TreeMap orders keys as strings, which puts "10" before "9"; this resort puts 9
            // before 10.
            val sortedBy = infoList.sortedWith(ScheduleKeyComparator())
            Logger.debug(activity.TAG, "sortedBy = $sortedBy")
            activity.scheduleAdapter?.setData(sortedBy)
        }
    }
}
