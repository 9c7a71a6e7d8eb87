/*
 * Routes single and double taps on a WhiteboardView to that view's own tap listeners, when they
 * are set.
 */
package whiteboard.laser;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.baijiayun.livecore.ppt.whiteboard.WhiteboardView;

public class WhiteboardTapListener implements GestureDetector.OnDoubleTapListener {

    public final WhiteboardView whiteboard;

    public WhiteboardTapListener(WhiteboardView whiteboard) {
        this.whiteboard = whiteboard;
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        // The root view is passed along with the event's x and y; true is returned even when no
        // listener is set, so the tap counts as handled.
        if (whiteboard.onViewTapListener != null) {
            whiteboard.onViewTapListener.onViewTap(whiteboard.getRootView(), e.getX(), e.getY());
        }
        return true;
    }

    @Override
    public boolean onDoubleTap(MotionEvent e) {
        if (whiteboard.onDoubleTapListener != null) {
            whiteboard.onDoubleTapListener.onDoubleTapConfirmed();
        }
        return true;
    }

    /**
     * Returns true for every event within a double-tap gesture without acting on it.
     */
    @Override
    public boolean onDoubleTapEvent(MotionEvent e) {
        return true;
    }
}
