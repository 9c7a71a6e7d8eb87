/*
 * Bridges the popup's submit event to OrderDetailActivity.submitEvaluation using the provider's
 * activity; unlike the order list listener, it does not dismiss the popup.
 */
package app.course.order

import com.mimedex.jiazhongxiao.ui.my.OrderDetailActivity
import com.mimedex.jiazhongxiao.widget.EvaluatePopupWindow

class OrderDetailEvaluateSubmitListener(private val owner: OrderDetailEvaluatePopupProvider) : EvaluatePopupWindow.EvaluateCallback {
    override fun onSubmit(content: String, rating: Float, orderOid: String) {
        // The arguments are passed on in a different order from the one received: orderOid, rating,
        // content.
        OrderDetailActivity.submitEvaluation(owner.activity, orderOid, rating, content)
    }
}
