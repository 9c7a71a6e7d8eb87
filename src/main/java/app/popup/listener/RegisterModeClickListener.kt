/*
 * Sets the LoginPopupWindow's mode from the second tab; the window reacts to the mode property
 * itself.
 */
package app.popup.listener

import android.view.View
import com.mimedex.jiazhongxiao.widget.LoginPopupWindow

/**
 * 文件：RegisterModeClickListener
 * 类型：Listener
 * 功能：登录页面Tab2事件监听器。
 */
class RegisterModeClickListener(private val loginWindow: LoginPopupWindow) : View.OnClickListener {

    override fun onClick(view: View?) {
        // Tab two maps to mode 2; keep in step with sibling tabs.
        loginWindow.mode = 2
    }
}
