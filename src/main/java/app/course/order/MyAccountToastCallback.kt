package app.course.order

import app.net.ErrorConsumer
import app.util.showToast
import com.mimedex.jiazhongxiao.ui.my.MyAccountActivity

/**
 * Error handler for the account screen. The message goes to showToast unchanged.
 */
class MyAccountToastCallback(val activity: MyAccountActivity) : ErrorConsumer() {

    override fun showError(msg: String) {
        showToast(activity, msg)
    }

}
