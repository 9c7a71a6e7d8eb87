package app.course.order

import app.net.ErrorConsumer
import app.util.helper.showToast
import com.mimedex.jiazhongxiao.ui.my.OrderDetailActivity

class OrderDetailErrorCallback2(val activity: OrderDetailActivity) : ErrorConsumer() {
    /**
     * Toasts the error text as given; a null message is passed through.
     */
    override fun showError(message: String?) {
        activity.showToast(message)
    }
}
