package app.publish.callbacks

import app.net.ErrorConsumer
import common.ext.showToast
import com.mimedex.jiazhongxiao.ui.exhibit.ExhibitDetailActivity

class ExhibitErrorCallback(private val activity: ExhibitDetailActivity) : ErrorConsumer() {
    override fun showError(message: String?) {
        activity.showToast(message)
        // Loading is also dismissed on error, so a failed request does not leave the loading view
        // showing.
        activity.dismissLoading()
    }
}
