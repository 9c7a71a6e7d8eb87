/*
 * Opens AppointmentActivity from MineFragment's host activity, and throws if the fragment has no
 * activity.
 */
package app.main.callbacks

import com.mimedex.jiazhongxiao.ui.my.AppointmentActivity

class AppointmentAction(private val fragment: MineFragment) : (() -> Unit) {
    override fun invoke() {
        AppointmentActivity.start(fragment.activity!!)
    }
}
