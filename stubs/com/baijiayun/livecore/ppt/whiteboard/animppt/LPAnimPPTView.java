// Stands in for the live-class SDK's LPAnimPPTView (com.baijiayun.livecore): the web view that shows animated PPT pages.
package com.baijiayun.livecore.ppt.whiteboard.animppt;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.webkit.WebView;

import app.welvelia.receive.JsReceiveRunnable;

public class LPAnimPPTView extends WebView {
    public AnimPPTListener listener;
    public int page;
    public boolean destroyed;

    public LPAnimPPTView(Context context) {
        super(context);
    }

    public void callJS(String json) {
        new Handler(Looper.getMainLooper()).post(new JsReceiveRunnable(this, json));
    }

    public void gotoPage(int page) { this.page = page; }

    @Override
    public void destroy() {
        destroyed = true;
        super.destroy();
    }

    public interface AnimPPTListener {
        void onAnimPageChangeStart(boolean visible);

        void onAnimPageChangeFinish(int pageIndex, int pageCount, int stepCount, boolean hasPrev, boolean hasNext,
                                    boolean isFlipping, boolean isReverse, boolean isFinal);
    }
}
