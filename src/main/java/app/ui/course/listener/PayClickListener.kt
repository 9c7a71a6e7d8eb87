/*
 * Sends every click to ConfirmOrderActivity.payIfBalanceEnough with the activity given at
 * construction; repeated clicks call it each time.
 */
package app.ui.course.listener

import android.view.View
import com.mimedex.jiazhongxiao.ui.course.ConfirmOrderActivity

/**
 * The activity's payIfBalanceEnough makes the payment decision.
 */
class PayClickListener(private val activity: ConfirmOrderActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        ConfirmOrderActivity.payIfBalanceEnough(activity)
    }
}
