package com.netease.nrtc.video.engine;

import android.util.SparseArray;

import com.netease.nrtc.base.AspectRatio;

/**
 * Maps small integer keys 1 to 7 to the fixed aspect ratios used for crop matching.
 */
public class AspectRatioHelper {

    public static volatile SparseArray<AspectRatio> ratioTable;

    // Returns the table index whose ratio is closest to width / height, or 0 if none is closer than the ratio itself.
    public static int getClosestRatioIndex(int width, int height) {
        if (ratioTable == null) {
            initRatioTable();
        }
        // A height of 0 gives an infinite or NaN ratio, no entry can qualify, and 0 is returned.
        float standardRatio = width / (float) height;
        // An entry must be closer than the ratio itself. For 640x480 (1.333), 4:3 has error 0 and
        // index 4 wins.
        float minError = standardRatio;

        int minErrorIndex = 0;
        // The bounds must match the keys put by initRatioTable; a missing key returns null and
        // throws here.
        for (int i = 1; i <= 7; i++) {
            AspectRatio ratio = ratioTable.get(i);
            float error = ratio.getWidth() / (float) ratio.getHeight() - standardRatio;
            if (Math.abs(error) < minError) {
                minError = Math.abs(error);
                minErrorIndex = i;
            }
        }

        return minErrorIndex;
    }

    /**
     * Synchronized with a recheck, so concurrent or repeated calls fill the table only once. The
     * table is published only once filled, so an unlocked reader never sees it half built.
     */
    public static synchronized void initRatioTable() {
        if (ratioTable != null) {
            return;
        }
        SparseArray<AspectRatio> table = new SparseArray<>();
        table.put(1, new AspectRatio(1, 1));
        table.put(2, new AspectRatio(3, 2));
        table.put(3, new AspectRatio(2, 3));
        table.put(4, new AspectRatio(4, 3));
        table.put(5, new AspectRatio(3, 4));
        table.put(6, new AspectRatio(16, 9));
        table.put(7, new AspectRatio(9, 16));
        ratioTable = table;
    }
}
