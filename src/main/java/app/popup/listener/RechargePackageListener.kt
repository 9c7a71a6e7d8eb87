/*
 * Fills the recharge amount field with a package's money when the package is clicked; the field is
 * looked up on each click through the popup's view holder.
 */
package app.popup.listener

import android.view.View
import android.widget.EditText
import com.mimedex.jiazhongxiao.R
import com.mimedex.jiazhongxiao.data.RechargePackageInfo
import com.mimedex.jiazhongxiao.widget.RechargePopupWindow

/**
 * 文件：RechargePackageListener
 * 类型：Listener
 * 功能：当选择充值套餐触发本监听器，修改支付金额。
 */
class RechargePackageListener(private val holder: RechargePopupWindow.RechargePackageAdapter,
                              private val packageInfo: RechargePackageInfo) : View.OnClickListener {

    override fun onClick(v: View?) {
        val editText = holder.popupWindow.viewHolder.getView<EditText>(R.id.editMoney)
        // toPlainString avoids exponent form, e.g. 1E+2 is written as 100.
        editText.setText(packageInfo.money.toPlainString())
    }
}
