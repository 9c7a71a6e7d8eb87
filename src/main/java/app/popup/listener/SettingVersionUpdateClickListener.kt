/*
 * Forwards the version area click to the settings window's listener, read at click time so a
 * listener set later still receives it.
 */
package app.popup.listener

import android.view.View
import com.mimedex.jiazhongxiao.widget.SettingPopupWindow

/**
 * 文件：SettingVersionUpdateClickListener
 * 类型：Listener
 * 功能：版本号区域点击事件监听器。
 */
class SettingVersionUpdateClickListener(private val settingWindow: SettingPopupWindow) : View.OnClickListener {

    override fun onClick(view: View?) {
        // Does nothing while the settings window has no listener set.
        settingWindow.listener?.onVersionUpdate()
    }
}
