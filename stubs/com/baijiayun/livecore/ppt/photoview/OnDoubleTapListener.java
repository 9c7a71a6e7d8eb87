// Stand-in for the live-class SDK's photo-view double-tap listener.
package com.baijiayun.livecore.ppt.photoview;

public interface OnDoubleTapListener {
    void onDoubleTapConfirmed();
}
