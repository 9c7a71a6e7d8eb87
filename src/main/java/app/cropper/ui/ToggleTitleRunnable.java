/*
 * Runnable that calls the activity's toggleTitleBar each time it runs, so the toggle can be posted
 * for later.
 */
package app.cropper.ui;

import com.baijiahulian.common.cropperv2.PhotoPreviewActivity;

public class ToggleTitleRunnable implements Runnable {

    public final PhotoPreviewActivity activity;

    public ToggleTitleRunnable(PhotoPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.toggleTitleBar();
    }
}
