/*
 * Handles the exchange submit click by parsing the typed amount and comparing it with the user's
 * scholarship balance. It then either shows a shortage toast or asks the repository to exchange
 * the amount, with the outcome going to ExchangeResultCallback.
 */
package app.popup.listener

import app.util.showToast
import android.view.View
import app.course.order.ExchangeListener
import app.course.order.ExchangeResultCallback
import com.mimedex.jiazhongxiao.widget.ExchangePopupWindow
import java.math.BigDecimal

/**
 * 文件：ExchangeSubmitListener
 * 类型：Listener
 * 功能：兑换提交事件监听器。
 */
class ExchangeSubmitListener(private val exchangeWindow: ExchangePopupWindow) : View.OnClickListener {

    override fun onClick(v: View?) {
        val listener = exchangeWindow.listener
        if (listener != null) {
            val money = exchangeWindow.editText.text.toString()
            // The window's listener must be an ExchangeListener; any other type throws here.
            val exchangeListener = listener as ExchangeListener
            // 输入为空或不是数字时不提交
            val amount = money.toBigDecimalOrNull() ?: return
            // With no user or account info the balance counts as zero, so e.g. 50 is refused.
            val burse = exchangeListener.activity.app.userInfo?.accountInfo?.burse ?: BigDecimal.ZERO
            if (amount > burse) {
                showToast(exchangeListener.activity, "您的奖学金不足")
            } else {
                // The original text, not the parsed amount, is sent, e.g. "050" goes out as typed.
                exchangeListener.activity.apiRepository.exchangeBursary(exchangeListener.activity.app.userOid, money,
                        ExchangeResultCallback(exchangeListener), exchangeListener.activity.requestCallback)
            }
        }
    }
}
