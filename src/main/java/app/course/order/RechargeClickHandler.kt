/*
 * Click handler that shows the recharge popup, always anchored to the R.id.recharge view found on
 * the activity rather than to the clicked view.
 */
package app.course.order

import android.widget.TextView
import com.mimedex.jiazhongxiao.R
import com.mimedex.jiazhongxiao.ui.my.MyAccountActivity

class RechargeClickHandler(val activity: MyAccountActivity) : (TextView) -> Unit {

    override fun invoke(view: TextView) {
        showRechargePopup(view)
    }

    fun showRechargePopup(view: TextView) {
        val popup = activity.rechargePopupWindow
        val anchor = activity.findViewById<TextView>(R.id.recharge)
        popup.showAtParent(anchor)
    }

}
