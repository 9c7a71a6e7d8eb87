/*
 * Opens every link starting with http in a new WebViewActivity, using the layout's context, and
 * lets the current WebView load any other scheme itself.
 */
package app.main.callbacks

import android.widget.LinearLayout
import com.mimedex.jiazhongxiao.ui.main.WebViewActivity
import com.tencent.smtt.sdk.WebView
import com.tencent.smtt.sdk.WebViewClient

class UrlInterceptClient(private val layout: LinearLayout) : WebViewClient() {

    override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
        if (url != null) {
            val isWebUrl = url.startsWith("http") || url.startsWith("https")
            if (isWebUrl) {
                WebViewActivity.start(layout.context, url, "")
                return true
            }
        }
        // A null URL also returns false.
        return false
    }
}
