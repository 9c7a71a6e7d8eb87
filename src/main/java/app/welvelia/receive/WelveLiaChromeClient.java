/*
 * A WebView chrome client for the animated-PPT view that keeps the default behaviour. Progress
 * updates go straight to the base class.
 */
package app.welvelia.receive;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.baijiayun.livecore.ppt.whiteboard.animppt.LPAnimPPTView;

public class WelveLiaChromeClient extends WebChromeClient {

    public WelveLiaChromeClient(LPAnimPPTView lpWelveLiaView) {
    }

    @Override
    public void onProgressChanged(WebView webView, int progress) {
        super.onProgressChanged(webView, progress);
    }
}
