/*
 * Handles the avatar source dialog: the chosen row decides whether the fragment picks from the
 * gallery or opens the camera.
 */
package app.main.callbacks

import android.content.DialogInterface
import app.util.showToast

/**
 * 0: 从相册选择
 * 1: 拍照
 */
// 设置图片渠道:拍照 | 相册
class AvatarSourceListener(private val fragment : MineFragment) : DialogInterface.OnClickListener {

    override fun onClick(di: DialogInterface, i: Int) {
        when (i) {
            // Any row other than 0 or 1 does nothing; the toast is skipped when the fragment is
            // detached, but the request still goes out.
            0 -> {
                fragment.context?.let { showToast(it, "从相册选择") }
                // 从相册选择
                fragment.pickPhoto(fragment.requestPick)
            }
            1 -> {
                fragment.context?.let { showToast(it, "拍照") }
                fragment.takeCamera(fragment.requestCamera)
            }
        }
    }
}
