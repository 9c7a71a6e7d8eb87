/*
 * Chrome client that toggles the activity's empty view: it shows loading while page progress is
 * below 100 and content once progress reaches 100. The view is looked up again on every progress
 * update.
 */
package app.main.callbacks

import com.mimedex.jiazhongxiao.R
import com.mimedex.jiazhongxiao.ui.main.XQWebViewActivity
import com.mimedex.jiazhongxiao.widget.RYEmptyView
import com.tencent.smtt.sdk.WebChromeClient
import com.tencent.smtt.sdk.WebView

class ProgressClient(private val activity: XQWebViewActivity) : WebChromeClient() {
    override fun onProgressChanged(view: WebView?, newProgress: Int) {
        if (newProgress >= 100) {
            activity.findViewById<RYEmptyView>(R.id.emptyview).showContent()
        } else {
            activity.findViewById<RYEmptyView>(R.id.emptyview).showLoading()
        }
    }
}
