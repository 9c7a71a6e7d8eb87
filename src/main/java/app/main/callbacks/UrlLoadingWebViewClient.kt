/*
 * Loads every requested URL in the same web view and returns true to stop default handling, even
 * when webView is null.
 */
package app.main.callbacks

import com.tencent.smtt.sdk.WebView

@Suppress("unused")
class UrlLoadingWebViewClient : com.tencent.smtt.sdk.WebViewClient() {

  override fun shouldOverrideUrlLoading(webView: WebView?, url: String?): Boolean {
    webView?.loadUrl(url)
    return true
  }
}
