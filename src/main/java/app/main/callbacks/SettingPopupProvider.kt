/*
 * Builds a new settings popup on each invocation, with the main activity registered as its
 * listener.
 */
package app.main.callbacks

import com.mimedex.jiazhongxiao.ui.main.MainActivity
import com.mimedex.jiazhongxiao.widget.SettingPopupWindow

class SettingPopupProvider(private val activity: MainActivity) : () -> SettingPopupWindow {
    override fun invoke(): SettingPopupWindow {
        val result = SettingPopupWindow(activity.activityContext)
        result.listener = activity
        return result
    }
}
