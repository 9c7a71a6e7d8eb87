// Stand-in for the RTC SDK's video math: frame sizes of its formats (13 I420, 1 NV21), crop sizes, display rotation.
package com.netease.nrtc.utility.video;

import android.content.Context;
import android.view.Surface;
import android.view.WindowManager;

import com.netease.nrtc.base.AspectRatio;
import com.netease.nrtc.video.engine.AspectRatioHelper;

public class VideoUtils {
    public static int getFrameSize(int format, int width, int height) {
        return width * height * 3 / 2;
    }

    public static int toScalingType(int type) {
        return type;
    }

    public static int getDisplayRotation(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        switch (wm.getDefaultDisplay().getRotation()) {
            case Surface.ROTATION_90:
                return 90;
            case Surface.ROTATION_180:
                return 180;
            case Surface.ROTATION_270:
                return 270;
            default:
                return 0;
        }
    }

    // the largest size of ratio index `ratio` (AspectRatioHelper's table) that fits in width x height
    public static AspectRatio getCropSize(int width, int height, int ratio) {
        AspectRatioHelper.initRatioTable();
        AspectRatio r = AspectRatioHelper.ratioTable.get(ratio);
        if (r == null) {
            return new AspectRatio(width, height);
        }
        if (width * r.getHeight() > height * r.getWidth()) {
            return new AspectRatio(height * r.getWidth() / r.getHeight(), height);
        }
        return new AspectRatio(width, width * r.getHeight() / r.getWidth());
    }
}
