// Stands in for the photo picker's zoom view attacher (com.baijiahulian.common.cropperv2): its image view, tap and long-click listeners.
package com.baijiahulian.common.cropperv2.uikit.zoonview;

import android.view.View;
import android.widget.ImageView;

public class PhotoViewAttacher {
    public final ImageView imageView;
    public View.OnLongClickListener mLongClickListener;

    public PhotoViewAttacher(ImageView imageView) {
        this.imageView = imageView;
    }

    public ImageView getImageView() {
        return imageView;
    }

    public interface OnViewTapListener {
        void onViewTap(View view, float x, float y);
    }
}
