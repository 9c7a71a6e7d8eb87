/*
 * Keeps navigation inside the same web view: each requested URL is loaded there, and returning
 * true stops default handling.
 */
package app.main.callbacks

import com.tencent.smtt.sdk.WebView

@Suppress("unused")
class LinkWebViewClient : com.tencent.smtt.sdk.WebViewClient() {

  override fun shouldOverrideUrlLoading(webView: WebView?, url: String?): Boolean {
    webView?.loadUrl(url)
    return true
  }
}
