/*
 * A centred text notice laid over some content view. showLoading and showEmpty set the notice text
 * and make it visible, and showContent hides the notice and reveals the view stored by
 * bindWebView. The notice methods never change the stored view's visibility.
 */
package com.mimedex.jiazhongxiao.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.TextView

/**
 * Stands over a list or a web page: a loading notice while it loads, an empty notice when a list
 * has no rows, hidden (with the bound content shown) otherwise.
 */
class RYEmptyView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : TextView(context, attrs) {
    private var content: View? = null

    init {
        gravity = Gravity.CENTER
    }

    fun bindWebView(webView: View?) {
        content = webView
    }

    fun showLoading() = show("加载中…")

    fun showEmpty() = show("暂无数据")

    fun showContent() {
        visibility = View.GONE
        // With nothing bound, or null bound, only the notice is hidden.
        content?.visibility = View.VISIBLE
    }

    private fun show(notice: String) {
        text = notice
        visibility = View.VISIBLE
    }
}
