/*
 * On click, shows a two-item list dialog with 男 and 女 and passes the picked item to
 * GenderSelectListener for the MineFragment listener.
 */
package app.popup.listener

import android.support.v7.app.AlertDialog
import android.view.View
import app.main.callbacks.GenderSelectListener
import app.main.callbacks.MineFragment
import com.mimedex.jiazhongxiao.widget.PersonInfoPopupWindow

/**
 * 文件：PersonInfoGenderListener
 * 类型：Listener
 * 功能：选择性别事件监听。
 */
class PersonInfoGenderListener(private val personInfoWindow: PersonInfoPopupWindow) : View.OnClickListener {

    override fun onClick(view: View?) {
        personInfoWindow.listener?.let {
            (it as MineFragment).let {
                // activity!! throws if the fragment is detached; items are reported by index, 0
                // for 男 and 1 for 女.
                AlertDialog
                        .Builder(it.activity!!)
                        .setItems(arrayOf("男", "女"), GenderSelectListener(it))
                        .show()
            }
        }
    }
}
