/*
 * RxJava consumer that only logs a received Throwable at debug level under the publish activity's
 * tag.
 */
package app.publish.callbacks

import app.core.Logger
import com.mimedex.jiazhongxiao.ui.exhibit.PublishActivity
import io.reactivex.functions.Consumer

class ErrorLogConsumer(private val activity: PublishActivity) : Consumer<Throwable> {

    override fun accept(t: Throwable) {
        Logger.debug(activity.TAG, "accept() called with: t = [$t]")
    }
}
