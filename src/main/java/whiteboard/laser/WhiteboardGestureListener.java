/*
 * Gesture listener that keeps every SimpleOnGestureListener default; the whiteboard argument is
 * not stored.
 */
package whiteboard.laser;

import android.view.GestureDetector;

import com.baijiayun.livecore.ppt.whiteboard.WhiteboardView;

public class WhiteboardGestureListener extends GestureDetector.SimpleOnGestureListener {
    public WhiteboardGestureListener(WhiteboardView whiteboard) {
    }
}
