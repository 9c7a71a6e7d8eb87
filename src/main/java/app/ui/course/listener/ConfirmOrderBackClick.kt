/*
 * Passes a click on its view to the confirm-order screen's back handling, rather than finishing
 * the screen directly.
 */
package app.ui.course.listener

import android.view.View
import com.mimedex.jiazhongxiao.ui.course.ConfirmOrderActivity

class ConfirmOrderBackClick(private val activity: ConfirmOrderActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.onBackPressed()
    }
}
