/*
 * Scores a camera size by the summed absolute differences in width and height; for example, target
 * 640x480 against 1280x720 gives 640 + 240 = 880, and an exact match gives 0.
 */
package app.liveplayer.internal;

import android.hardware.Camera;

import com.ixtavan.baijiashilian.liveplayer.CameraEnumerationAndroid;

public final class ResolutionDistanceComparator extends CameraEnumerationAndroid.DistanceComparator<Camera.Size> {

    public final int targetHeight;
    public final int targetWidth;
    public ResolutionDistanceComparator(int targetWidth, int targetHeight) {
        super(null);
        this.targetWidth = targetWidth;
        this.targetHeight = targetHeight;
    }

    @Override
    public int distance(Camera.Size size) {
        return Math.abs(targetWidth - size.width) + Math.abs(targetHeight - size.height);
    }
}
