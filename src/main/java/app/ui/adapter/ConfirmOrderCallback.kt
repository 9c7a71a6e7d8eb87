/*
 * Handles the reply to the order request sent by CourseAdapter.enrollCourse. On success it opens
 * ConfirmOrderActivity with the returned obj. On failure it shows the message as a toast through
 * the adapter's context.
 */
package app.ui.adapter

import android.content.Context
import app.net.ResultConsumer
import app.util.showToast
import com.mimedex.jiazhongxiao.base.ResultBase
import com.mimedex.jiazhongxiao.ui.course.ConfirmOrderActivity

class ConfirmOrderCallback(
    val adapter: CourseAdapter,
    val context: Context
) : ResultConsumer<ResultBase<String>>() {
    override fun onSuccess(data: ResultBase<String>?) {
        // A null reply or a null obj is passed on as a null value rather than stopping the screen
        // from opening.
        ConfirmOrderActivity.start(context, data?.obj)
    }

    override fun onFailure(errCode: String?, msg: String?) {
        showToast(adapter.adapterContext, msg)
    }

}
