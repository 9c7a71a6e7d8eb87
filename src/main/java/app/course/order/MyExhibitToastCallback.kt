/*
 * Error handler for the exhibit screen that shows every error message as a toast.
 */
package app.course.order

import app.net.ErrorConsumer
import app.util.showToast
import com.mimedex.jiazhongxiao.ui.my.MyExhibitActivity

class MyExhibitToastCallback(val activity: MyExhibitActivity) : ErrorConsumer() {

    override fun showError(msg: String) {
        showToast(activity, msg)
    }

}
