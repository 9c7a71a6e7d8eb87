// Stand-in for the common library's PhotoViewAttacher (com.baijiahulian.common.cropperv2.uikit.zoonview): the image view and its long-click listener.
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
}
