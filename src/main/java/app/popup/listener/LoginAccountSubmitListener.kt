/*
 * Requests a verification code: on click, reads the account field and passes it to the callback
 * with the window's current mode; nothing happens without a callback.
 */
package app.popup.listener

import android.view.View
import com.mimedex.jiazhongxiao.widget.LoginPopupWindow

/**
 * 文件：LoginAccountSubmitListener
 * 类型：Listener
 * 功能：请求验证码事件监听器。读取账号并按当前模式请求验证码。
 */
class LoginAccountSubmitListener(private val loginWindow: LoginPopupWindow) : View.OnClickListener {

    override fun onClick(view: View?) {
        if (loginWindow.callback != null) {
            val phone = loginWindow.view.maccountNumber?.editContext?.text.toString()
            loginWindow.callback!!.onCodeRequested(phone, loginWindow.mode)
        }
    }
}
