/*
 * Hides the activity's control and title layouts by making both INVISIBLE, as a Runnable that can
 * be posted to run later.
 */
package app.ui.course.listener;

import android.view.View;

import com.mimedex.jiazhongxiao.ui.course.AnimPlayActivity;

/**
 * 隐藏控制面板
 */
public class HideControlsTask implements Runnable {
    public final AnimPlayActivity activity;

    public HideControlsTask(final AnimPlayActivity activity) {
        this.activity = activity;
    }
    @Override
    public void run() {
        // INVISIBLE keeps the layouts' space, so nothing shifts. Each check skips a redundant
        // setVisibility call.
        if (activity.controlLayout.getVisibility() != View.INVISIBLE) {
            activity.controlLayout.setVisibility(View.INVISIBLE);
        }
        if (activity.titleLayout.getVisibility() != View.INVISIBLE) {
            activity.titleLayout.setVisibility(View.INVISIBLE);
        }
    }
}
