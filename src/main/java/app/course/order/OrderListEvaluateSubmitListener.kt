/*
 * Sends one evaluation from the list's popup to OrderListActivity.submitEvaluation; holding the
 * window is what lets it close the popup itself.
 */
package app.course.order

import com.mimedex.jiazhongxiao.ui.my.OrderListActivity
import com.mimedex.jiazhongxiao.widget.EvaluatePopupWindow

class OrderListEvaluateSubmitListener(val window: EvaluatePopupWindow,
                                      val owner: OrderListEvaluatePopupProvider) : EvaluatePopupWindow.EvaluateCallback {

    /**
     * Submits through the owner's order list, then closes. The argument order differs from
     * onSubmit's.
     */
    override fun onSubmit(content: String, userScore: Float, orderOid: String) {
        OrderListActivity.submitEvaluation(owner.activity, orderOid, userScore, content)
        // The popup closes right after the submit call is made, without waiting for its result.
        window.dismiss()
    }

}
