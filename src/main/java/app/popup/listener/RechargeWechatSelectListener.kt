/*
 * Marks WeChat as the chosen payment and sets pay type 2 for RechargeSubmitListener. Its views are
 * passed Alipay first, the reverse of RechargeAlipaySelectListener's order.
 */
package app.popup.listener

import android.view.View
import android.widget.TextView
import com.mimedex.jiazhongxiao.widget.RechargePopupWindow

/**
 * 文件：RechargeWechatSelectListener
 * 类型：Listener
 * 功能：选择微信事件监听
 */
class RechargeWechatSelectListener(private val rechargeWindow: RechargePopupWindow,
                                   private val alipayView: TextView,
                                   private val weixinView: TextView) : View.OnClickListener {

    override fun onClick(v: View?) {
        alipayView.isSelected = false
        weixinView.isSelected = true
        rechargeWindow.payType = 2
    }
}
