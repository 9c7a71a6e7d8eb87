// Stand-in for the RTC SDK's 4x4 texture matrix helpers.
package com.netease.nrtc.video.render;

import android.opengl.Matrix;

public class RenderCommon {
    public static float[] multiplyMatrices(float[] a, float[] b) {
        float[] out = new float[16];
        Matrix.multiplyMM(out, 0, a, 0, b, 0);
        return out;
    }

    public static float[] horizontalFlipMatrix() {
        return new float[]{-1, 0, 0, 0, 0, 1, 0, 0, 0, 0, 1, 0, 1, 0, 0, 1};
    }
}
