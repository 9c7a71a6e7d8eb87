// Stand-in for the RTC engine's render surface of the live-class SDK.
package com.baijiayun.bjyrtcengine.iPlayer;

import android.content.Context;
import android.view.SurfaceView;

public class SurfaceRenderView extends SurfaceView {
    public SurfaceRenderView(Context context) {
        super(context);
    }
}
