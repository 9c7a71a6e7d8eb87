/*
 * Marks Alipay as the chosen payment by deselecting the WeChat view, selecting the Alipay view and
 * storing pay type 1. RechargeSubmitListener reads that pay type when the order is created.
 */
package app.popup.listener

import android.view.View
import android.widget.TextView
import com.mimedex.jiazhongxiao.widget.RechargePopupWindow

/**
 * 文件：RechargeAlipaySelectListener
 * 类型：Listener
 * 功能：选择支付宝事件监听
 */
class RechargeAlipaySelectListener(private val rechargeWindow: RechargePopupWindow,
                                   private val weixinView: TextView,
                                   private val alipayView: TextView) : View.OnClickListener {

    override fun onClick(v: View?) {
        weixinView.isSelected = false
        alipayView.isSelected = true
        rechargeWindow.payType = 1
    }
}
