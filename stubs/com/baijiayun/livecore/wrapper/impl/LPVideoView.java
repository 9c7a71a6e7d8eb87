// Stand-in for the live-class SDK's video view: a frame that shows the view a stream renders into.
package com.baijiayun.livecore.wrapper.impl;

import android.content.Context;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;

public class LPVideoView extends FrameLayout {
    public View holderView;

    public LPVideoView(Context context) {
        super(context);
    }

    public void setHolderView(View view) {
        removeAllViews();
        holderView = view;
        if (view != null) addView(view);
    }

    public void setZOrderMediaOverlay(boolean overlay) {
        if (holderView instanceof SurfaceView) ((SurfaceView) holderView).setZOrderMediaOverlay(overlay);
    }
}
