/*
 * The listener holds this provider, not the popup, so each submission reaches the activity stored
 * here.
 */
package app.course.order

import com.mimedex.jiazhongxiao.ui.my.OrderDetailActivity
import com.mimedex.jiazhongxiao.widget.EvaluatePopupWindow

/**
 * Builds a new evaluation popup per call, wired to submit through this provider's activity.
 */
class OrderDetailEvaluatePopupProvider(val activity: OrderDetailActivity) : () -> EvaluatePopupWindow {
    override fun invoke(): EvaluatePopupWindow {
        // The popup window is built from the context getActivityContext returns.
        return EvaluatePopupWindow(activity.getActivityContext()).apply {
            listener = OrderDetailEvaluateSubmitListener(this@OrderDetailEvaluatePopupProvider)
        }
    }
}
