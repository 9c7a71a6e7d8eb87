/*
 * Builds a new login popup on each invocation, wiring the main activity as its callback and
 * forwarding the Back key to the activity's back handling.
 */
package app.main.callbacks

import android.view.KeyEvent
import com.mimedex.jiazhongxiao.ui.main.MainActivity
import com.mimedex.jiazhongxiao.widget.LoginPopupWindow

class LoginPopupProvider(private val activity: MainActivity) : () -> LoginPopupWindow {
    override fun invoke(): LoginPopupWindow {
        val result = LoginPopupWindow(activity.activityContext)
        result.callback = activity
        // 设置返回键监听
        result.keyListener = { keyCode: Int, event: KeyEvent ->
            if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_DOWN) {
                // Only the key-down of Back is forwarded, so one press makes one call; returning
                // false leaves the event unconsumed.
                activity.onBackPressed()
            }
            false
        }
        return result
    }
}
