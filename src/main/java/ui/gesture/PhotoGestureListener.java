/*
 * Turns a long press on the photo view into a call to the attacher's long-click listener, passing
 * its image view. Without a listener the press is ignored.
 */
package ui.gesture;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.baijiahulian.common.cropperv2.uikit.zoonview.PhotoViewAttacher;

public class PhotoGestureListener extends GestureDetector.SimpleOnGestureListener {

    public final PhotoViewAttacher attacher;

    public PhotoGestureListener(PhotoViewAttacher photoViewAttacher) {
        attacher = photoViewAttacher;
    }

    @Override
    public void onLongPress(MotionEvent e) {
        if (attacher.mLongClickListener != null)
            attacher.mLongClickListener.onLongClick(attacher.getImageView());
    }
}
