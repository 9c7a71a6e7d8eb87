package app.course.order

import app.net.ErrorConsumer
import com.mimedex.jiazhongxiao.ui.my.MyAccountActivity

/**
 * Error handler for the account screen. The message goes to b.a.a.d_2.a unchanged.
 */
class MyAccountToastCallback(val activity: MyAccountActivity) : ErrorConsumer() {

    override fun showError(msg: String) {
        b.a.a.d_2.a(activity, msg)
    }

}
