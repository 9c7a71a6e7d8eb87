/*
 * While the video plays, refreshes the seek bar and the elapsed/total time text, then reposts
 * itself through the activity's handler one second later. Once playback stops, the chain ends
 * until the task is posted again.
 */
package app.ui.course.listener;

import app.core.Logger;

import com.mimedex.jiazhongxiao.ui.course.AnimPlayActivity;

/**
 * 更新currentPosition
 */
public class ProgressUpdater implements Runnable {
    public final AnimPlayActivity activity;

    public ProgressUpdater(final AnimPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.videoPlayer.isPlaying()) {
            long totalTime = activity.videoPlayer.mediaPlayer.getDuration();
            // Long.toString and then parseInt turn the position into an int; parseInt throws if
            // the value exceeds Integer.MAX_VALUE.
            int position = Integer.parseInt(Long.toString(activity.videoPlayer.mediaPlayer.getCurrentPosition()));
            activity.seekBar.setProgress(position);
            Logger.debug(activity.TAG,"progress"+position);
            String time = AnimPlayActivity.formatPosition(activity, activity.videoPlayer.mediaPlayer.getCurrentPosition()) + "/" + AnimPlayActivity.formatPosition(activity, totalTime);
            activity.timeText.setText(time);
            // Reposting only inside the isPlaying branch is what ends the one-second loop when
            // playback pauses or finishes.
            AnimPlayActivity.getHandler(activity).postDelayed(AnimPlayActivity.getProgressTask(activity), 1000);
        }
    }
}
