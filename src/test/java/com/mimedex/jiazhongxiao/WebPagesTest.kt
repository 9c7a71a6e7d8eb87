/*
 * Opens the web screens with URL and TITLE extras and reads what they loaded through the shadow of
 * the Android WebView returned by WebView.view. The tests check that a link loads as a URL and
 * HTML as data, that the test page's bridge marks the user's test done and closes the page, and
 * that the big-image screen hides its progress bar both after a load and after a failure.
 */
package com.mimedex.jiazhongxiao

import android.content.Intent
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import app.core.ExtraKeys
import com.mimedex.jiazhongxiao.ui.ShowBigImageActivity
import com.mimedex.jiazhongxiao.ui.main.PreschoolTestActivity
import com.mimedex.jiazhongxiao.ui.main.WebViewActivity
import com.mimedex.jiazhongxiao.ui.main.XQWebViewActivity
import com.tencent.smtt.sdk.WebView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

class WebPagesTest : AppTest() {
    private fun <T : android.app.Activity> page(type: Class<T>, url: String, title: String): T =
        Robolectric.buildActivity(type, Intent(App.instance, type).putExtra("URL", url).putExtra("TITLE", title)).setup().get()

    private fun shown(page: android.app.Activity) = shadowOf(page.findViewById<WebView>(R.id.webView).view as android.webkit.WebView)

    @Test
    fun aWebPageShowsItsUrlOrRendersHtmlWithItsTitle() {
        val link = page(WebViewActivity::class.java, "http://127.0.0.1/agreement", "用户协议")
        assertEquals("用户协议", link.findViewById<TextView>(R.id.tvTitle).text)
        assertEquals("http://127.0.0.1/agreement", shown(link).lastLoadedUrl)

        // HTML given as the URL extra is loaded with loadDataWithBaseURL instead of as a URL.
        val html = page(WebViewActivity::class.java, "<p>隐私政策</p>", "隐私政策")
        assertEquals("<p>隐私政策</p>", shown(html).lastLoadDataWithBaseURL.data)
        // PreschoolTestActivity is only set up, and this passes as long as setup does not throw.
        Robolectric.buildActivity(PreschoolTestActivity::class.java).setup()
    }

    @Test
    fun theTestPageBridgeMarksTheTestDoneAndCloses() {
        val user = newStudent()
        val page = page(XQWebViewActivity::class.java, "http://127.0.0.1/#/userId/" + user.userOid, "")
        // The bridge method is called from Java, as the page's script would call it.
        page.CartJsBridge().goToCartBack("")
        assertEquals(2, App.instance.userInfo!!.isQa)
        assertTrue(page.isFinishing)
    }

    @Test
    fun theBigImageLoadsItsUrlAndDropsTheProgressBarOnLoadAndOnFailure() {
        // One image exists and one does not, so both the load path and the failure path must end
        // with the bar GONE. The URL goes in the extra named ExtraKeys.emptyValue.
        for (url in listOf(server.url() + "/files/exhibit1.png", server.url() + "/files/none.png")) {
            val screen = Robolectric.buildActivity(ShowBigImageActivity::class.java,
                Intent(App.instance, ShowBigImageActivity::class.java).putExtra(ExtraKeys.emptyValue, url)).setup().get()
            waitFor { screen.findViewById<ProgressBar>(R.id.progressBar).visibility == View.GONE }
        }
    }
}
