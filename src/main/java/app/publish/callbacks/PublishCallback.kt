/*
 * Finishes a publish request. Success toasts the message, hides loading and finishes the activity;
 * failure only hides loading, so the activity stays open.
 */
package app.publish.callbacks

import app.net.ResultConsumer
import com.mimedex.jiazhongxiao.base.ResultBase
import app.util.showToast
import com.mimedex.jiazhongxiao.ui.exhibit.PublishActivity

class PublishCallback(private val activity: PublishActivity) : ResultConsumer<ResultBase<Any>>() {
    override fun onSuccess(result: ResultBase<Any>?) {
        showToast(activity, result?.msg ?: "")
        activity.dismissLoading()
        activity.finish()
    }

    override fun onFailure(code: String?, msg: String?) {
        activity.dismissLoading()
    }
}
