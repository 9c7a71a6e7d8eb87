/*
 * Shows web content the same way the plain web view screen does, but with its own close listener,
 * page client and progress client. Before loading, it exposes a JavaScript bridge named "mimedex"
 * whose goToCartBack method marks the current user's isQa as 2 and closes the screen. It also logs
 * the web view's x5WebViewExtension value. start puts the URL and TITLE extras on the intent, and
 * initView reads them back, treating a value that starts with "http" as an address and any other
 * value as inline HTML.
 */
package com.mimedex.jiazhongxiao.ui.main

import android.content.Context
import android.content.Intent
import android.os.Build
import android.view.View
import android.webkit.JavascriptInterface
import android.widget.ImageView
import android.widget.TextView

import app.base.BaseActivity
import app.main.callbacks.CloseClickListener
import app.main.callbacks.LinkWebViewClient
import app.main.callbacks.ProgressClient
import app.core.Logger

import com.mimedex.jiazhongxiao.R
import com.mimedex.jiazhongxiao.widget.RYEmptyView
import com.tencent.smtt.sdk.WebView

class XQWebViewActivity : BaseActivity() {
    override fun getLayoutId(): Int {
        return R.layout.activity_xqwebview
    }

    override fun initView() {
        val titleString=intent.getStringExtra("TITLE")
        findViewById<TextView>(R.id.tvTitle).text = titleString
        // The close listener is handed this activity.
        findViewById<ImageView>(R.id.back).setOnClickListener(CloseClickListener(this))

        findViewById<RYEmptyView>(R.id.emptyview).bindWebView(findViewById<WebView>(R.id.webView))


        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            findViewById<WebView>(R.id.webView).setLayerType(View.LAYER_TYPE_HARDWARE, null)
        }

        findViewById<WebView>(R.id.webView).settings.run {
            javaScriptEnabled = true
        }
        findViewById<WebView>(R.id.webView).settings.run { domStorageEnabled = true }
        findViewById<WebView>(R.id.webView).settings.run { javaScriptCanOpenWindowsAutomatically = true }
        findViewById<WebView>(R.id.webView).settings.loadWithOverviewMode = true

        // Page script reaches the bridge as window.mimedex, and only methods marked
        // @JavascriptInterface can be called. The bridge is added before the load so the first
        // page can already see it.
        findViewById<WebView>(R.id.webView).addJavascriptInterface(CartJsBridge(), "mimedex")

        findViewById<WebView>(R.id.webView).run{
            webViewClient = LinkWebViewClient()
        }

        findViewById<WebView>(R.id.webView).run {
            webChromeClient = ProgressClient(this@XQWebViewActivity)
        }
        // This logs whatever x5WebViewExtension returns for this web view.
        Logger.debug(TAG, "{webView.x5WebViewExtension} = ${findViewById<WebView>(R.id.webView).x5WebViewExtension}")

        var url = intent.getStringExtra("URL")
        // Values starting with "http" load as addresses, and any other value renders as UTF-8 HTML
        // with no base URL.
        if (url.startsWith("http")) {
            Logger.debug(TAG, url)
            findViewById<WebView>(R.id.webView).loadUrl(url)
        } else {
            findViewById<WebView>(R.id.webView).loadDataWithBaseURL(null, url, "text/html", "utf-8", null)
        }
    }

    /**
     * This is an inner class so its method can call the activity's finish and reach app.
     */
    inner class CartJsBridge {

        @JavascriptInterface
        fun goToCartBack(obj: String) {
            // isQa is set only when userInfo is not null, and the activity finishes either way.
            app.userInfo?.isQa = 2
            finish()
        }
    }


    companion object {
        /**
         * The extra keys must match the ones read in initView.
         */
        fun start(ctx: Context, url: String, title: String) {
            val intent = Intent(ctx, XQWebViewActivity::class.java)
            intent.putExtra("URL", url)
            intent.putExtra("TITLE", title)
            ctx.startActivity(intent)
        }
    }
}
