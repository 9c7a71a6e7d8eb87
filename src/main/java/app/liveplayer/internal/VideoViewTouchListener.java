/*
 * Logs each touch action on the video view and passes the event to its gesture detector, returning
 * true so that every event is consumed here.
 */
package app.liveplayer.internal;

import android.view.MotionEvent;
import android.view.View;

import com.ixtavan.baijiashilian.liveplayer.AVLogger;
import com.ixtavan.baijiashilian.liveplayer.LivePlayerVideoView;

public class VideoViewTouchListener implements View.OnTouchListener
{
    public final LivePlayerVideoView videoView;
    public VideoViewTouchListener(LivePlayerVideoView videoView) {
        this.videoView = videoView;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        AVLogger.i(VideoViewTouchListener.class.getName(), "onTouch-----" + videoView.getActionName(event.getAction()));
        // Unlike the local preview listener, this one has no null check, so the view's
        // gestureDetector must be set before any touch arrives.
        videoView.gestureDetector.onTouchEvent(event);
        return true;
    }
}
