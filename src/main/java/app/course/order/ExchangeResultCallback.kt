/*
 * On a successful exchange request, clears and closes the exchange popup, shows the server message
 * and reloads the account data.
 */
package app.course.order

import app.net.ResultConsumer
import app.util.showToast
import com.mimedex.jiazhongxiao.base.ResultBase
import com.mimedex.jiazhongxiao.ui.my.MyAccountActivity

class ExchangeResultCallback(val parent: ExchangeListener) : ResultConsumer<ResultBase<String>>() {

    override fun onSuccess(result: ResultBase<String>?) {
        // Inputs are cleared before dismissing, so the popup starts empty when it is shown again.
        parent.activity.exchangePopupWindow.clearInputs()
        parent.activity.exchangePopupWindow.dismiss()
        showToast(parent.activity, result?.msg)
        MyAccountActivity.refreshAccount(parent.activity)
    }

}
