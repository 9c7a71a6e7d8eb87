// Stand-in for the player SDK's OrientationHandler (com.ixtavan.baijiashilian.liveplayer): the last orientation and the angle mapping.
package com.ixtavan.baijiashilian.liveplayer;

public class OrientationHandler {
    public static final String TAG = "OrientationHandler";

    public interface OrientationListener {
        void orientationChanged(int orientation);
    }

    public int previousOrientation = -1;

    /** The sensor angle to the nearest of 0, 90, 180 and 270; an unknown angle (negative) stays -1. */
    public int calcCurrentOrientation(int angle) {
        return angle < 0 ? -1 : (angle + 45) / 90 % 4 * 90;
    }
}
