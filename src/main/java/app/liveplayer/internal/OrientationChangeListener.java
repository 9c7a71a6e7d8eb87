/*
 * Orientation sensor listener that normalizes each raw reading through the handler and ignores
 * negative results. It notifies the listener only when the value differs from the previous
 * orientation stored on the handler.
 */
package app.liveplayer.internal;

import android.content.Context;
import android.view.OrientationEventListener;

import com.ixtavan.baijiashilian.liveplayer.AVLogger;
import com.ixtavan.baijiashilian.liveplayer.OrientationHandler;

public class OrientationChangeListener extends OrientationEventListener
{
    public final OrientationHandler handler;
    public final OrientationHandler.OrientationListener listener;

    public OrientationChangeListener(OrientationHandler orientationHandler, Context context, int rate, OrientationHandler.OrientationListener listener)
    {
        super(context, rate);
        this.handler = orientationHandler;
        this.listener = listener;
    }

    @Override
    public void onOrientationChanged(int currentOrientation) {
        currentOrientation = handler.calcCurrentOrientation(currentOrientation);
        AVLogger.d(OrientationHandler.TAG,
                "onOrientationChanged currentOrientation = " + currentOrientation + ", previousOrientation = " + handler.previousOrientation);
        // Negative results are dropped after logging, without updating previousOrientation or
        // notifying anyone.
        if (currentOrientation < 0) {
            return;
        }

        // previousOrientation is updated even when listener is null, so a run of equal readings
        // gives at most one notification.
        if (handler.previousOrientation != currentOrientation) {
            handler.previousOrientation = currentOrientation;
            if (listener != null) {
                listener.orientationChanged(currentOrientation);
            }
        }
    }
}
