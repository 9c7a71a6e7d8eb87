/*
 * Exchange popup callback holding the account activity that ExchangeResultCallback uses.
 */
package app.course.order

import com.mimedex.jiazhongxiao.ui.my.MyAccountActivity
import com.mimedex.jiazhongxiao.widget.ExchangePopupWindow

class ExchangeListener(val activity: MyAccountActivity) : ExchangePopupWindow.ExchangeCallback
