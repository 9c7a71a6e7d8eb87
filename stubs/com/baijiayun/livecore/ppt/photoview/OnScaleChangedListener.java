// Stand-in for the live-class SDK's photo-view scale listener.
package com.baijiayun.livecore.ppt.photoview;

public interface OnScaleChangedListener {
    void onScaleChange(float scaleFactor, float focusX, float focusY);
}
