package app.course.order

import com.mimedex.jiazhongxiao.ui.my.OrderListActivity
import com.mimedex.jiazhongxiao.widget.EvaluatePopupWindow

class EvaluateSubmitListener(val window: EvaluatePopupWindow,
                             val owner: EvaluatePopupProvider) : EvaluatePopupWindow.EvaluateCallback {

    /**
     * Submits through the owner's order list, then closes. The argument order differs from
     * onSubmit's.
     */
    override fun onSubmit(money: String, userScore: Float, evaluateContent: String) {
        OrderListActivity.submitEvaluation(owner.activity, evaluateContent, userScore, money)
        window.dismiss()
    }

}
