/*
 * Handles the result of sending a comment from the exhibit detail screen. Success closes the popup
 * and refreshes the screen's data delegate, and failure shows the server message as a toast. Both
 * paths close the loading view.
 */
package app.publish.callbacks

import app.net.ResultConsumer
import app.util.showToast
import com.mimedex.jiazhongxiao.base.refresh.impl.DataDelegateImpl
import com.mimedex.jiazhongxiao.base.ResultBase
import com.mimedex.jiazhongxiao.ui.exhibit.ExhibitDetailActivity

class CommentSubmitCallback(private val activity: ExhibitDetailActivity) :
    ResultConsumer<ResultBase<Any>>() {
    override fun onSuccess(result: ResultBase<Any>?) {
        activity.commentPop.dismiss()
        (activity.delegate as DataDelegateImpl).refresh()
        activity.dismissLoading()
    }

    /** A refused comment (an empty one) is told and the popup stays open. */
    override fun onFailure(code: String?, msg: String?) {
        showToast(activity, msg)
        activity.dismissLoading()
    }
}
