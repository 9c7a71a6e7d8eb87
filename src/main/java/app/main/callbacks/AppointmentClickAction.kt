/*
 * A TextView click action that ignores the view and opens AppointmentActivity using HomeFragment's
 * context, which must be non-null.
 */
package app.main.callbacks

import android.widget.TextView
import com.mimedex.jiazhongxiao.ui.main.HomeFragment
import com.mimedex.jiazhongxiao.ui.my.AppointmentActivity

class AppointmentClickAction(private val fragment: HomeFragment) : ((TextView) -> Unit) {
    override fun invoke(textView: TextView) {
        AppointmentActivity.start(fragment.context!!)
    }
}
