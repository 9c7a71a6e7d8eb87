/*
 * On click, shows the input AlertDialog held by the window's listener, which must be a
 * MineFragment; with no listener the click does nothing.
 */
package app.popup.listener

import android.view.View
import app.main.callbacks.MineFragment
import com.mimedex.jiazhongxiao.widget.PersonInfoPopupWindow

/**
 * 文件：PersonInfoDialogListener
 * 类型：Listener
 * 功能：个人信息窗口事件监听器。显示输入对话框。
 */
class PersonInfoDialogListener(private val personInfoWindow: PersonInfoPopupWindow) : View.OnClickListener {

    override fun onClick(view: View?) {
        personInfoWindow.listener?.let {
            (it as MineFragment).alertDialog.show()
        }
    }
}
