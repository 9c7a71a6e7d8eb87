/*
 * Turns one async TreeMap result into schedule rows for the confirm-order adapter. Subscription
 * and errors are only logged, so a failure leaves the rows already shown unchanged.
 */
package app.ui.course.listener

import app.core.Logger
import com.mimedex.jiazhongxiao.data.ShowClassScheduleInfo
import com.mimedex.jiazhongxiao.ui.course.ConfirmOrderActivity
import io.reactivex.SingleObserver
import io.reactivex.disposables.Disposable
import java.util.TreeMap

class ConfirmOrderScheduleObserver(private val activity: ConfirmOrderActivity) : SingleObserver<Any> {
    override fun onSuccess(t: Any) {
        // Each key and value is cast to String, so an entry of any other type throws
        // ClassCastException.
        val schedules = t as TreeMap<*, *>
        Logger.debug(activity.TAG, "onSuccess() called with: t = [$schedules]\n\n")
        val mapped = schedules.map { ShowClassScheduleInfo(it.key as String, it.value as String) }
        // The keys are strings, and text order would keep "1", "10", "2" in that order; the
        // comparator parses them as integers instead, giving 1, 2, 10.
        val sortedBy = mapped.sortedWith(ScheduleKeyComparator())
        Logger.debug(activity.TAG, "sortedBy = $sortedBy")
        activity.scheduleAdapter?.setData(sortedBy)
    }

    override fun onSubscribe(d: Disposable) {
        Logger.debug(activity.TAG, "onSubscribe() called with: d = [$d]")
    }

    override fun onError(e: Throwable) {
        Logger.debug(activity.TAG, "onError() called with: e = [$e]")
    }
}
