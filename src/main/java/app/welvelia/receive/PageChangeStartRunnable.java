/*
 * Delivers a page-change start event with its visible flag to the view's listener. The listener is
 * read when the runnable runs, and nothing happens if none is set.
 */
package app.welvelia.receive;

import com.baijiayun.livecore.ppt.whiteboard.animppt.LPAnimPPTView;

public class PageChangeStartRunnable implements Runnable {

    public final LPAnimPPTView view;
    public final boolean visible;

    public PageChangeStartRunnable(LPAnimPPTView view, boolean visible) {
        this.view = view;
        this.visible = visible;
    }

    @Override
    public void run() {
        if (view.listener != null) {
            view.listener.onAnimPageChangeStart(visible);
        }
    }
}
