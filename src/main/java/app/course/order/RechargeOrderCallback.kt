/*
 * Acts on the recharge order reply by its type: 2 starts a WeChat payment, 1 runs a PayRunnable on
 * a new thread, and 3 is handled as an already completed payment. Failures go to the activity's
 * error callback.
 */
package app.course.order

import app.net.ResultConsumer
import app.pay.PayRunnable
import com.mimedex.jiazhongxiao.base.ResultBase
import com.mimedex.jiazhongxiao.data.RechargeOrderResponse
import com.mimedex.jiazhongxiao.ui.my.MyAccountActivity

class RechargeOrderCallback(val parent: RechargeListener) : ResultConsumer<ResultBase<RechargeOrderResponse>>() {

    override fun onSuccess(result: ResultBase<RechargeOrderResponse>?) {
        val data = result?.obj
        // Any other type, or a null result, does nothing.
        if (data?.type == 2) {
            parent.activity.paymentTracker.payWithWeChat(parent.activity, data.weixin)
        } else if (data?.type == 1) {
            val payManager = parent.activity.paymentTracker
            val activity = parent.activity
            val paySign = data.paySign
            // The callback is set before the thread starts, so it is in place before the payment
            // runs.
            payManager.callback = RechargePayCallback(this)
            val payRunnable = PayRunnable(payManager, activity, paySign)
            val thread = Thread(payRunnable)
            thread.start()
        } else if (data?.type == 3) {
            MyAccountActivity.onPaySuccess(parent.activity)
        }
    }

    override fun onFailure(code: String, msg: String) {
        parent.activity.requestCallback.showError(msg)
    }

}
