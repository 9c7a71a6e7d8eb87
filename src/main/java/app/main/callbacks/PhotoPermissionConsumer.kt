/*
 * Handles a photo permission result: grant starts photo picking, denial shows a toast when the
 * fragment still has a context.
 */
package app.main.callbacks

import app.util.showToast
import io.reactivex.functions.Consumer

// Consumer<Boolean>
/**
 * 同意/拒绝 授权处理
 */
class PhotoPermissionConsumer<T>(
    private val fragment: MineFragment,
    private val requestCode: Int
) : Consumer<Any?> {
    /**
     * o must be a Boolean or null; null counts as denied, and any other type throws
     * ClassCastException.
     */
    override fun accept(o: Any?) {
        // o: Boolean
        // 用户已经同意该权限
        if ((o as Boolean?) == true) {
            // The caller's request code is passed through, so the result can be matched to this
            // request.
            fragment.pickPhoto(requestCode)
        } else {
            // 用户拒绝权限
            fragment.context?.let { showToast(it, "请先同意访问设备照片、文件等权限") }
        }
    }
}
