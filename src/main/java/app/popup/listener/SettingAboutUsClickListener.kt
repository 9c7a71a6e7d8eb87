/*
 * Forwards the About Us click to the settings window's listener, read at click time so a listener
 * set later still receives it.
 */
package app.popup.listener

import android.view.View
import com.mimedex.jiazhongxiao.widget.SettingPopupWindow

/**
 * 文件：SettingAboutUsClickListener
 * 类型：Listener
 * 功能：关于我们点击事件监听器。
 */
class SettingAboutUsClickListener(private val settingWindow: SettingPopupWindow) : View.OnClickListener {

    override fun onClick(view: View?) {
        // About us is only requested when the window has a listener.
        settingWindow.listener?.onAboutUs()
    }
}
