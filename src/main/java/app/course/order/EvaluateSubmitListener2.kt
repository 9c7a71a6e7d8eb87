package app.course.order

import com.mimedex.jiazhongxiao.ui.my.OrderDetailActivity
import com.mimedex.jiazhongxiao.widget.EvaluatePopupWindow

class EvaluateSubmitListener2(private val owner: EvaluatePopupProvider2) : EvaluatePopupWindow.EvaluateCallback {
    override fun onSubmit(money: String, rating: Float, content: String) {
        // The arguments are passed on in a different order from the one received: content, rating,
        // money.
        OrderDetailActivity.submitEvaluation(owner.activity, content, rating, money)
    }
}
