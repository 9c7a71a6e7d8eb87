/*
 * Error consumer that shows each error message as a toast on the main activity.
 */
package app.main.callbacks

import app.net.ErrorConsumer
import app.util.showToast
import com.mimedex.jiazhongxiao.ui.main.MainActivity

class MainToastCallback(private val activity: MainActivity) : ErrorConsumer() {

    override fun showError(msg: String?) {
        showToast(activity, msg)
    }
}
