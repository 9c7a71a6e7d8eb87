/*
 * Shows web content in a titled screen, launched through start, which puts the URL and TITLE
 * extras on the intent. initView sets the title text and the back button, binds the empty view to
 * the web view, and turns on hardware layering. It then enables JavaScript, DOM storage, automatic
 * window opening and overview mode, and installs the page and progress clients. Last, it loads the
 * URL extra as an address or renders it as inline HTML.
 */
package com.mimedex.jiazhongxiao.ui.main

import android.content.Context
import android.content.Intent
import android.os.Build
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import app.base.BaseActivity
import app.main.callbacks.ProgressWebChromeClient
import app.main.callbacks.UrlLoadingWebViewClient
import app.main.callbacks.WebViewCloseListener
import app.core.Logger

import com.mimedex.jiazhongxiao.R
import com.mimedex.jiazhongxiao.widget.RYEmptyView
import com.tencent.smtt.sdk.WebView

/**
 * webview界面，展现h5链接内容
 */
class WebViewActivity : BaseActivity() {
    override fun getLayoutId(): Int {
        return R.layout.activity_webview
    }

    override fun initView() {
        val titleString=intent.getStringExtra("TITLE")
        findViewById<TextView>(R.id.tvTitle).text = titleString
        // The close listener is handed this activity.
        findViewById<ImageView>(R.id.back).setOnClickListener(WebViewCloseListener(this))

        // The empty view is bound to the same WebView instance that is configured below.
        findViewById<RYEmptyView>(R.id.emptyview).bindWebView(findViewById(R.id.webView))


        // HONEYCOMB is API 11, the level where setLayerType first exists.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            findViewById<WebView>(R.id.webView).setLayerType(View.LAYER_TYPE_HARDWARE, null)
        }

        findViewById<WebView>(R.id.webView).settings.run {
            javaScriptEnabled = true
        }
        findViewById<WebView>(R.id.webView).settings.run { domStorageEnabled = true }
        findViewById<WebView>(R.id.webView).settings.run { javaScriptCanOpenWindowsAutomatically = true }
        // Overview mode zooms out so the page's width fits the screen.
        findViewById<WebView>(R.id.webView).settings.loadWithOverviewMode = true

        findViewById<WebView>(R.id.webView).run{
            webViewClient = UrlLoadingWebViewClient()
        }

        findViewById<WebView>(R.id.webView).run {
            webChromeClient = ProgressWebChromeClient(this@WebViewActivity)
        }


        var url = intent.getStringExtra("URL")
        // Any value starting with "http" is loaded as an address, which covers both http and
        // https. Anything else, such as "<p>Hi</p>", is rendered directly as UTF-8 HTML with a
        // null base URL.
        if (url.startsWith("http")) {
            Logger.debug(TAG, url)
            findViewById<WebView>(R.id.webView).loadUrl(url)
        } else {
            findViewById<WebView>(R.id.webView).loadDataWithBaseURL(null, url, "text/html", "utf-8", null)
        }
    }

    companion object {
        /**
         * The extra keys here must match the ones read in initView.
         */
        fun start(ctx: Context, url: String, title: String) {
            val intent = Intent(ctx, WebViewActivity::class.java)
            intent.putExtra("URL", url)
            intent.putExtra("TITLE", title)
            ctx.startActivity(intent)
        }
    }
}
