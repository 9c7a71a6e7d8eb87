/*
 * Animation listener for the video view. When an animation ends, it clears the surface view's
 * animation and then reports either a swipe-out or a slide to the view's action listener,
 * depending on the view's visibility flag.
 */
package app.liveplayer.internal;

import android.view.animation.Animation;

import com.ixtavan.baijiashilian.liveplayer.AVLogger;
import com.ixtavan.baijiashilian.liveplayer.LivePlayerVideoView;

public class VideoViewAnimationListener implements Animation.AnimationListener
{
    public final LivePlayerVideoView videoView;
    public VideoViewAnimationListener(LivePlayerVideoView videoView) {
        this.videoView = videoView;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        AVLogger.d("LivePlayerVideoView", "onAnimationStart");
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        AVLogger.d("LivePlayerVideoView", "onAnimationEnd");
        if(videoView.surfaceView != null) {
            videoView.surfaceView.clearAnimation();
        }

        // When the view is hidden, a swipe-out is reported only for a nonzero direction: direction
        // 2 is passed as 1 and every other nonzero value as 0.
        if(!videoView.visibility) {
            if(videoView.swipeOutDirection != 0 && videoView.actionListener != null) {
                videoView.actionListener.onVideoSwipeOut(videoView.swipeOutDirection == 2?1:0);
            }

        } else if(videoView.actionListener != null) {
            videoView.actionListener.onVideoSlide();
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
