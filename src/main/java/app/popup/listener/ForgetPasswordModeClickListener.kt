/*
 * Sets the LoginPopupWindow's mode from the third tab; what each mode shows is left to the
 * window's mode property.
 */
package app.popup.listener

import android.view.View
import com.mimedex.jiazhongxiao.widget.LoginPopupWindow

/**
 * 文件：ForgetPasswordModeClickListener
 * 类型：Listener
 * 功能：登录页面Tab3事件监听器。
 */
class ForgetPasswordModeClickListener(private val loginWindow: LoginPopupWindow) : View.OnClickListener {

    override fun onClick(view: View?) {
        // Tab three maps to mode 3; keep in step with sibling tabs.
        loginWindow.mode = 3
    }
}
