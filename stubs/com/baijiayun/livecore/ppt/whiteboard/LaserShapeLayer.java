// Stand-in for the live-class SDK's laser layer: the laser shape and its timer.
package com.baijiayun.livecore.ppt.whiteboard;

import android.content.Context;
import android.view.View;

import com.baijiayun.livecore.ppt.whiteboard.shape.LaserShape;

import io.reactivex.disposables.Disposable;

public class LaserShapeLayer extends View {
    public LaserShape laserShape;
    public Disposable timer;

    public LaserShapeLayer(Context context) {
        super(context);
    }
}
