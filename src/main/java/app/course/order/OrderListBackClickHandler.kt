/*
 * Back icon click handler for the order list; invoke forwards to onBackClicked, which runs the
 * activity's normal back handling.
 */
package app.course.order

import android.widget.ImageView
import com.mimedex.jiazhongxiao.ui.my.OrderListActivity

class OrderListBackClickHandler(val activity: OrderListActivity) : (ImageView) -> Unit {

    override fun invoke(view: ImageView) {
        onBackClicked(view)
    }

    fun onBackClicked(view: ImageView) {
        activity.onBackPressed()
    }

}
