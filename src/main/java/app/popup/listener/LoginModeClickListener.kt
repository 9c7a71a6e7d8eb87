/*
 * Sets the LoginPopupWindow's mode from the first tab; the window reacts to the mode property
 * itself.
 */
package app.popup.listener

import android.view.View
import com.mimedex.jiazhongxiao.widget.LoginPopupWindow

/**
 * 文件：LoginModeClickListener
 * 类型：Listener
 * 功能：登录页面Tab1事件监听器。
 */
class LoginModeClickListener(private val loginWindow: LoginPopupWindow) : View.OnClickListener {

    override fun onClick(view: View?) {
        // Tab one maps to mode 1; the other tabs use 2 and 3.
        loginWindow.mode = 1
    }
}
