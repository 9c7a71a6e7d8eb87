/*
 * Password reset submit: on click, reads the account, code and password fields and calls
 * onForgetPassword with them in that order. Without a callback the click does nothing.
 */
package app.popup.listener

import android.view.View
import com.mimedex.jiazhongxiao.widget.LoginPopupWindow

/**
 * 文件：LoginVerifyListener
 * 类型：Listener
 * 功能：修改密码提交事件监听器。
 */
class LoginVerifyListener(private val loginWindow: LoginPopupWindow) : View.OnClickListener {

    override fun onClick(view: View?) {
        if (loginWindow.callback != null) {
            val phone = loginWindow.view.maccountNumber?.editContext?.text.toString()
            val code = loginWindow.view.mverificationCode?.editContext?.text.toString()
            val password = loginWindow.view.mpassword?.editContext?.text.toString()
            loginWindow.callback!!.onForgetPassword(phone, code, password)
        }
    }
}
