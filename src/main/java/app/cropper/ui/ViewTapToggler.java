/*
 * Tap listener for a zoomable photo view: every tap toggles the activity's title bar, ignoring the
 * tap coordinates and which view was tapped.
 */
package app.cropper.ui;

import android.view.View;

import com.baijiahulian.common.cropperv2.PhotoPreviewActivity;
import com.baijiahulian.common.cropperv2.uikit.zoonview.PhotoViewAttacher;

public class ViewTapToggler implements PhotoViewAttacher.OnViewTapListener {

    public final PhotoPreviewActivity activity;

    public ViewTapToggler(PhotoPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onViewTap(View view, float x, float y) {
        activity.toggleTitleBar();
    }
}
