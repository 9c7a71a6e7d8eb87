/*
 * Scores a two-element fps range by its summed distance from the target at both ends; for example,
 * target 30 with range [15, 30] scores 15.
 */
package app.liveplayer.internal;

import com.ixtavan.baijiashilian.liveplayer.CameraEnumerationAndroid;

public final class FpsRangeDistanceComparator extends CameraEnumerationAndroid.DistanceComparator<int[]> {
    public final int target;
    public FpsRangeDistanceComparator(int target) {
        super(null);
        this.target = target;
    }

    @Override
    public int distance(int[] fpsRange) {
        return Math.abs(target - fpsRange[0]) + Math.abs(target - fpsRange[1]);
    }
}
