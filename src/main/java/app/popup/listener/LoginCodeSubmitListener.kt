/*
 * Registration submit: on click, reads the account, password and code fields and hands them to the
 * callback's onRegister; with no callback the click is ignored.
 */
package app.popup.listener

import android.view.View
import com.mimedex.jiazhongxiao.widget.LoginPopupWindow

/**
 * 文件：LoginCodeSubmitListener
 * 类型：Listener
 * 功能：注册提交事件监听器。读取账号、密码和验证码并提交注册。
 */
class LoginCodeSubmitListener(private val loginWindow: LoginPopupWindow) : View.OnClickListener {

    override fun onClick(view: View?) {
        if (loginWindow.callback != null) {
            val phone = loginWindow.view.maccountNumber?.editContext?.text.toString()
            val password = loginWindow.view.mpassword?.editContext?.text.toString()
            val code = loginWindow.view.mverificationCode?.editContext?.text.toString()
            // Arguments go as phone, password, code, whereas onForgetPassword takes code before
            // password.
            loginWindow.callback!!.onRegister(phone, password, code)
        }
    }
}
