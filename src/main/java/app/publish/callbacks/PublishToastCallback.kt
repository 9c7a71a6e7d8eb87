/*
 * Error consumer for publishing that toasts the message and then hides the loading indicator.
 */
package app.publish.callbacks

import app.net.ErrorConsumer
import app.util.showToast
import com.mimedex.jiazhongxiao.ui.exhibit.PublishActivity

class PublishToastCallback(private val activity: PublishActivity) : ErrorConsumer() {

    override fun showError(msg: String?) {
        showToast(activity, msg)
        activity.dismissLoading()
    }
}
