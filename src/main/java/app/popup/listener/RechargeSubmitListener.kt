/*
 * Submits a recharge: on click, takes the typed amount and the window's current pay type and asks
 * the repository to create a recharge order, which RechargeOrderCallback handles.
 */
package app.popup.listener

import app.util.showToast
import android.view.View
import android.widget.EditText
import app.course.order.RechargeListener
import app.course.order.RechargeOrderCallback
import com.mimedex.jiazhongxiao.widget.RechargePopupWindow

/**
 * 文件：RechargeSubmitListener
 * 类型：Listener
 * 功能：支付提交事件监听器。监听当前支付方式及输入的金额并调用支付处理函数执行支付。
 */
class RechargeSubmitListener(private val popupWindow: RechargePopupWindow,
                             private val editText: EditText) : View.OnClickListener {

    override fun onClick(view: View) {
        val listener = popupWindow.listener
        if (listener != null) {
            val money = editText.text.toString()
            val payType = popupWindow.payType
            // The window's listener must be a RechargeListener; another type throws here.
            val rechargeListener = listener as RechargeListener
            // Only blank input is refused, so "" and "  " show a toast; any other text, numeric or
            // not, is sent unparsed.
            if (money.isBlank()) {
                showToast(rechargeListener.activity, "请输入充值数额")
            } else {
                rechargeListener.activity.apiRepository.createRechargeOrder(rechargeListener.activity.app.userOid, money,
                        payType, RechargeOrderCallback(rechargeListener), rechargeListener.activity.requestCallback)
            }
        }
    }
}
