/*
 * Forwards the sign-out click to the settings window's listener, read at click time so a listener
 * set later still receives it.
 */
package app.popup.listener

import android.view.View
import com.mimedex.jiazhongxiao.widget.SettingPopupWindow

/**
 * 文件：SettingSignOutClickListener
 * 类型：Listener
 * 功能：退出登录点击事件监听器。
 */
class SettingSignOutClickListener(private val settingWindow: SettingPopupWindow) : View.OnClickListener {

    override fun onClick(view: View?) {
        // Ignored silently when the settings window has no listener attached.
        settingWindow.listener?.onSignOut()
    }
}
