/*
 * Forwards key events from the login dialog to the window's optional keyListener lambda; with none
 * set it returns false, so the dialog handles the key itself.
 */
package app.popup.listener

import android.content.DialogInterface
import android.view.KeyEvent
import com.mimedex.jiazhongxiao.widget.LoginPopupWindow

/**
 * 文件：LoginKeyListener
 * 类型：Listener
 * 功能：监听物理按键。
 */
class LoginKeyListener(private val loginWindow: LoginPopupWindow) : DialogInterface.OnKeyListener {

    override fun onKey(dialog: DialogInterface?, keyCode: Int, event: KeyEvent): Boolean {
        return loginWindow.keyListener?.invoke(keyCode, event) ?: false
    }
}
