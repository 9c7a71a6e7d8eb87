/*
 * Handles a permission result: only a value equal to Boolean true opens the photo picker with the
 * given request code. Any other value, including null, shows a toast asking for photo and file
 * access.
 */
package app.publish.callbacks

import app.util.showToast
import com.mimedex.jiazhongxiao.ui.exhibit.PublishActivity
import io.reactivex.functions.Consumer

class PermissionConsumer(private val activity: PublishActivity, private val requestCode: Int) : Consumer<Any?> {
    override fun accept(aBoolean: Any?) {
        if (true == aBoolean) {
            PublishActivity.openPhotoPicker(activity, requestCode)
        } else {
            showToast(activity, "请先同意访问设备照片、文件等权限")
        }
    }
}
