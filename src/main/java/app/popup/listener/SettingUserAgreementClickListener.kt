/*
 * Forwards the user agreement click to the settings window's listener, read at click time so a
 * listener set later still receives it.
 */
package app.popup.listener

import android.view.View
import com.mimedex.jiazhongxiao.widget.SettingPopupWindow

/**
 * 文件：SettingUserAgreementClickListener
 * 类型：Listener
 * 功能：用户协议点击事件监听器。
 */
class SettingUserAgreementClickListener(private val settingWindow: SettingPopupWindow) : View.OnClickListener {

    override fun onClick(view: View?) {
        // With no listener on the settings window, the click is ignored.
        settingWindow.listener?.onUserAgreement()
    }
}
