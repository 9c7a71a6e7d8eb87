/*
 * Starts video playback once the activity's drawing surface exists. It attaches the player's
 * MediaPlayer to the activity's SurfaceView holder, reads the URL from the launching Intent and
 * plays it. Size changes and surface destruction are ignored.
 */
package app.ui.course.listener;

import android.view.SurfaceHolder;

import app.core.ExtraKeys;
import app.core.Logger;
import app.pay.VideoPlayer;

import com.mimedex.jiazhongxiao.ui.course.AnimPlayActivity;

/**
 * 视频播放监听
 */

public class AnimSurfaceCallback implements SurfaceHolder.Callback {
    public final AnimPlayActivity activity;

    public AnimSurfaceCallback(final AnimPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        VideoPlayer videoPlayer = activity.videoPlayer;

        // This uses the activity's own holder rather than the holder argument, and it is set
        // before play so video frames have a surface to render on.
        videoPlayer.mediaPlayer.setDisplay(activity.surfaceView.getHolder());
        String playUrl = activity.getIntent().getStringExtra(ExtraKeys.urlKey);
        Logger.debug(activity.TAG,"playUrl: "+playUrl);
        activity.videoPlayer.play(playUrl);
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {}

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {}
}
