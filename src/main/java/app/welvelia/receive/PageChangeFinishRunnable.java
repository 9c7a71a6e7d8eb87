/*
 * Holds the values of a finished page-change event, captured when the runnable is built, and
 * passes them to the view's listener when run. This lets the event be queued and delivered later,
 * away from where it was produced.
 */
package app.welvelia.receive;

import com.baijiayun.livecore.ppt.whiteboard.animppt.LPAnimPPTView;

public class PageChangeFinishRunnable implements Runnable {

    public final LPAnimPPTView view;
    public final int pageIndex;
    public final int pageCount;
    public final int stepCount;
    public final boolean hasPrev;
    public final boolean hasNext;
    public final boolean isFlipping;
    public final boolean isReverse;
    public final boolean isFinal;

    public PageChangeFinishRunnable(LPAnimPPTView lpWelveLiaView, int pageIndex, int pageCount, int stepCount,
                             boolean hasPrev, boolean hasNext, boolean isFlipping, boolean isReverse, boolean isFinal) {
        this.view = lpWelveLiaView;
        this.pageIndex = pageIndex;
        this.pageCount = pageCount;
        this.stepCount = stepCount;
        this.hasPrev = hasPrev;
        this.hasNext = hasNext;
        this.isFlipping = isFlipping;
        this.isReverse = isReverse;
        this.isFinal = isFinal;
    }

    @Override
    public void run() {
        // The listener is read at run time, not when the runnable is built. If no listener is set
        // at that moment, the event is dropped.
        if (view.listener != null) {
            view.listener.onAnimPageChangeFinish(pageIndex, pageCount, stepCount, hasPrev, hasNext, isFlipping, isReverse, isFinal);
        }
    }
}
