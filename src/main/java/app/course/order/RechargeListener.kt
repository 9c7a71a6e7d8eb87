/*
 * Recharge popup listener holding the account activity that RechargeOrderCallback uses.
 */
package app.course.order

import com.mimedex.jiazhongxiao.ui.my.MyAccountActivity
import com.mimedex.jiazhongxiao.widget.RechargePopupWindow

class RechargeListener(val activity: MyAccountActivity) : RechargePopupWindow.RechargeListener
