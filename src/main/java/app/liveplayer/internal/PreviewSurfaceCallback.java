/*
 * Surface lifecycle callback for the local preview. It only logs creation, size or format changes,
 * and destruction, and it does nothing else with the surface.
 */
package app.liveplayer.internal;

import android.view.SurfaceHolder;

import com.ixtavan.baijiashilian.liveplayer.AVLogger;
import com.ixtavan.baijiashilian.liveplayer.LivePlayerLocalPreview;

public class PreviewSurfaceCallback implements SurfaceHolder.Callback {

    /**
     * The preview argument is not stored. No callback needs it.
     */
    public PreviewSurfaceCallback(LivePlayerLocalPreview livePlayerLocalPreview) {
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        AVLogger.d(LivePlayerLocalPreview.TAG, "surfaceChanged, format="+format+",width="+width+",height=" + height);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        AVLogger.d(LivePlayerLocalPreview.TAG, "surfaceCreated");
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        AVLogger.d(LivePlayerLocalPreview.TAG, "surfaceDestroyed");
    }
}
