/*
 * On click, shows a list dialog for choosing the avatar source, album or camera, and lets
 * AvatarSourceListener act on the choice for the MineFragment listener.
 */
package app.popup.listener

import android.support.v7.app.AlertDialog
import android.view.View
import app.main.callbacks.AvatarSourceListener
import app.main.callbacks.MineFragment
import com.mimedex.jiazhongxiao.widget.PersonInfoPopupWindow

/**
 * 文件：PersonInfoPhotoListener
 * 类型：Listener
 * 功能：选择头像事件监听。
 */
class PersonInfoPhotoListener(private val personInfoWindow: PersonInfoPopupWindow) : View.OnClickListener {

    override fun onClick(view: View?) {
        personInfoWindow.listener?.let {
            (it as MineFragment).let {
                // Item order matters: index 0 is the album and 1 is the camera. activity!! throws
                // when the fragment is detached.
                AlertDialog
                        .Builder(it.activity!!)
                        .setItems(arrayOf("从相册选择", "拍照"), AvatarSourceListener(it))
                        .show()
            }
        }
    }
}
