/*
 * Function object that closes the login window's dialog each time it is invoked; the ImageView
 * argument is unused.
 */
package app.popup.listener

import android.widget.ImageView
import com.mimedex.jiazhongxiao.widget.LoginPopupWindow

/**
 * 文件：LoginDismissLambda
 * 类型：Lambda
 * 功能：消除对话框点击事件监听器。
 */
class LoginDismissLambda(private val loginWindow: LoginPopupWindow) : (ImageView) -> Unit {

    override fun invoke(view: ImageView) {
        loginWindow.dialog.dismiss()
    }
}
