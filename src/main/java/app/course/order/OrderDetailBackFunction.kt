/*
 * Image click handler for the order detail screen that runs the activity's back-press handling on
 * invoke.
 */
package app.course.order

import android.widget.ImageView
import com.mimedex.jiazhongxiao.ui.my.OrderDetailActivity

class OrderDetailBackFunction(private val activity: OrderDetailActivity) : (ImageView) -> Unit {
    override fun invoke(view: ImageView) {
        activity.onBackPressed()
    }
}
