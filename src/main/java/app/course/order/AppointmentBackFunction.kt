/*
 * Image click handler for the appointment screen that runs the activity's back-press handling on
 * invoke.
 */
package app.course.order

import android.widget.ImageView
import com.mimedex.jiazhongxiao.ui.my.AppointmentActivity

class AppointmentBackFunction(private val activity: AppointmentActivity) : (ImageView) -> Unit {
    override fun invoke(view: ImageView) {
        activity.onBackPressed()
    }
}
