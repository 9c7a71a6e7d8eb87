/*
 * Handler that makes the activity finish its gallery page on every message, whatever the message
 * holds.
 */
package app.cropper.ui;

import android.os.Handler;
import android.os.Message;

import com.baijiahulian.common.cropperv2.PhotoBaseActivity;

public class GalleryFinishHandler extends Handler {

    public final PhotoBaseActivity activity;

    public GalleryFinishHandler(PhotoBaseActivity photoBaseActivity) {
        // The no-argument Handler constructor binds to the looper of the thread creating it.
        super();
        this.activity = photoBaseActivity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        activity.finishGalleryFinalPage();
    }
}
