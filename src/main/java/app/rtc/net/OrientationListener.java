package app.rtc.net;

import android.content.Context;
import android.view.OrientationEventListener;

import io.agora.rtc.internal.RtcEngineImpl;

/**
 * Forwards device orientation in degrees, 0 to 359, to the engine.
 */
public class OrientationListener extends OrientationEventListener {
    public final RtcEngineImpl engine;

    public OrientationListener(RtcEngineImpl engine, Context context, int rate) {
        super(context, rate);
        this.engine = engine;
    }

    @Override
    public void onOrientationChanged(int orientation) {
        // Nothing is forwarded while the engine's rotation is locked.
        if (RtcEngineImpl.isRotationLocked(this.engine)) {
            return;
        }
        if (orientation == ORIENTATION_UNKNOWN) {
            return;
        }

        RtcEngineImpl.setOrientation(this.engine, orientation);
    }
}
