// Stand-in for the player SDK's LivePlayerVideoView (com.ixtavan.baijiashilian.liveplayer): the video view's state, listeners and action names.
package com.ixtavan.baijiashilian.liveplayer;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

public class LivePlayerVideoView {
    public interface ActionListener {
        void onVideoSwipeOut(int direction);
        void onVideoSlide();
    }

    public interface VideoViewRenderListener {
        void onViewSizeChanged(View view, int width, int height);
    }

    public View surfaceView;
    public boolean visibility = true;
    public int swipeOutDirection;
    public GestureDetector gestureDetector;
    public ActionListener actionListener;

    public String getActionName(int action) {
        return MotionEvent.actionToString(action);
    }
}
