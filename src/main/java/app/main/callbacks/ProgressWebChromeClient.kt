/*
 * Switches the activity's empty view between loading and content while the page loads. A progress
 * of 100 or more shows the content, and anything lower, such as 40, shows loading.
 */
package app.main.callbacks

import com.mimedex.jiazhongxiao.R
import com.mimedex.jiazhongxiao.ui.main.WebViewActivity
import com.mimedex.jiazhongxiao.widget.RYEmptyView
import com.tencent.smtt.sdk.WebView

@Suppress("unused")
class ProgressWebChromeClient(private val activity: WebViewActivity) : com.tencent.smtt.sdk.WebChromeClient() {

  override fun onProgressChanged(webView: WebView?, newProgress: Int) {
    if (newProgress >= 100) {
      // The view is looked up again on every progress callback.
      activity.findViewById<RYEmptyView>(R.id.emptyview).showContent()
    } else {
      activity.findViewById<RYEmptyView>(R.id.emptyview).showLoading()
    }
  }
}
