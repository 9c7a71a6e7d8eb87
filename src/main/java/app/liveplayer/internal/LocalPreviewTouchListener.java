/*
 * Logs each touch action on the local preview and passes the event to the preview's gesture
 * detector when one exists.
 */
package app.liveplayer.internal;

import android.view.MotionEvent;
import android.view.View;

import com.ixtavan.baijiashilian.liveplayer.AVLogger;
import com.ixtavan.baijiashilian.liveplayer.LivePlayerLocalPreview;

public class LocalPreviewTouchListener implements View.OnTouchListener
{
    public final LivePlayerLocalPreview preview;
    public LocalPreviewTouchListener(LivePlayerLocalPreview preview) {
        this.preview = preview;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        AVLogger.i(LocalPreviewTouchListener.class.getName(), "onTouch-----" + preview.getActionName(event.getAction()));
        if(preview.gestureDetector != null) {
            preview.gestureDetector.onTouchEvent(event);
        }

        // Returning true consumes every event, even when there is no detector, so the later events
        // of the same gesture keep arriving here.
        return true;
    }
}
