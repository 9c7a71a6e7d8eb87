/*
 * Reports a request error on the exhibit detail screen as a toast and closes its loading view.
 */
package app.publish.callbacks

import app.net.ErrorConsumer
import app.util.showToast
import com.mimedex.jiazhongxiao.ui.exhibit.ExhibitDetailActivity

class ExhibitErrorCallback(private val activity: ExhibitDetailActivity) : ErrorConsumer() {
    override fun showError(message: String?) {
        showToast(activity, message)
        activity.dismissLoading()
    }
}
