// Stand-in for the player SDK's LivePlayerLocalPreview (com.ixtavan.baijiashilian.liveplayer): the preview's gesture detector and action names.
package com.ixtavan.baijiashilian.liveplayer;

import android.view.GestureDetector;
import android.view.MotionEvent;

public class LivePlayerLocalPreview {
    public static final String TAG = "LivePlayerLocalPreview";

    public GestureDetector gestureDetector;

    public String getActionName(int action) {
        return MotionEvent.actionToString(action);
    }
}
