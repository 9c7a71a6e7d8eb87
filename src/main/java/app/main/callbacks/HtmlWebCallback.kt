/*
 * Opens a returned HTML document's content and title in WebViewActivity, and routes failure
 * messages to the activity's error display.
 */
package app.main.callbacks

import app.net.ResultConsumer
import com.mimedex.jiazhongxiao.base.ResultBase
import com.mimedex.jiazhongxiao.data.HtmlStringInfo
import com.mimedex.jiazhongxiao.ui.main.MainActivity
import com.mimedex.jiazhongxiao.ui.main.WebViewActivity

class HtmlWebCallback(private val activity: MainActivity) : ResultConsumer<ResultBase<HtmlStringInfo>>() {

    override fun onSuccess(result: ResultBase<HtmlStringInfo>?) {
        val info = result?.obj
        // Missing info or fields fall back to empty strings, so the page still opens when the
        // result is null.
        WebViewActivity.start(activity, info?.content ?: "", info?.title ?: "")
    }

    override fun onFailure(code: String?, msg: String?) {
        activity.activityCallback.showError(msg)
    }
}
