/*
 * Login submit: on click, reads the account and password fields and passes them to the callback's
 * onLogin. The code field is not read, and clicks without a callback are ignored.
 */
package app.popup.listener

import android.view.View
import com.mimedex.jiazhongxiao.widget.LoginPopupWindow

/**
 * 文件：LoginSubmitListener
 * 类型：Listener
 * 功能：登录提交事件监听器。读取账号和密码并提交登录。
 */
class LoginSubmitListener(private val loginWindow: LoginPopupWindow) : View.OnClickListener {

    override fun onClick(view: View?) {
        if (loginWindow.callback != null) {
            val phone = loginWindow.view.maccountNumber?.editContext?.text.toString()
            val password = loginWindow.view.mpassword?.editContext?.text.toString()
            loginWindow.callback!!.onLogin(phone, password)
        }
    }
}
