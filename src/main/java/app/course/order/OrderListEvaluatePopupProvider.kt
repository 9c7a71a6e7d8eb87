/*
 * Builds an evaluation popup from the list activity's context, wiring in a listener that keeps
 * both the popup and this provider.
 */
package app.course.order

import com.mimedex.jiazhongxiao.ui.my.OrderListActivity
import com.mimedex.jiazhongxiao.widget.EvaluatePopupWindow

class OrderListEvaluatePopupProvider(val activity: OrderListActivity) : () -> EvaluatePopupWindow {

    override fun invoke(): EvaluatePopupWindow {
        // Each call builds a new popup that submits through, and dismisses, itself.
        return EvaluatePopupWindow(activity.activityContext).also { it.listener = OrderListEvaluateSubmitListener(it, this) }
    }

}
