// Stands in for the photo picker's zoom view attacher (com.baijiahulian.common.cropperv2): its tap listener.
package com.baijiahulian.common.cropperv2.uikit.zoonview;

import android.view.View;

public class PhotoViewAttacher {
    public interface OnViewTapListener {
        void onViewTap(View view, float x, float y);
    }
}
