/*
 * Handles a camera permission result: on grant the fragment opens the camera with the caller's
 * request code, otherwise a toast asks for the permission.
 */
package app.main.callbacks

import app.util.showToast
import io.reactivex.functions.Consumer

class CameraPermissionConsumer<T>(private val owner: MineFragment, private val requestCode: Int) : Consumer<Boolean> {
    override fun accept(granted: Boolean?) {
        // A null result counts as denied.
        if (granted == true) {
            owner.takeCamera(requestCode)
        } else {
            val ctx = owner.context
            // With no context, the denial passes without a toast.
            if (ctx != null) {
                showToast(ctx, "请先同意访问设备照片、文件等权限")
            }
        }
    }
}
