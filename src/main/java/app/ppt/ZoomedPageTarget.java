/*
 * Glide target for the full-size page bitmap: on success it swaps the bitmap into the whiteboard,
 * resets sizes and shapes for that page and keeps the current zoom at the gesture focus; on
 * failure it posts a ZoomedPageRetry that reuses this target.
 */
package app.ppt;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;

/**
 * Receives the larger image requested on the first zoom. pivotX and pivotY are the focus point of
 * that gesture.
 */
public class ZoomedPageTarget extends SimpleTarget<Bitmap> {
    public final float pivotX;
    public final float pivotY;
    public final ScaleChangeListener owner;

    public ZoomedPageTarget(ScaleChangeListener owner, float pivotX, float pivotY) {
        // SIZE_ORIGINAL makes Glide decode at full size instead of fitting the view.
        super(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL);
        this.owner = owner;
        this.pivotX = pivotX;
        this.pivotY = pivotY;
    }

    @Override
    public void onLoadFailed(@Nullable Drawable errorDrawable) {
        // The retry runs later through the whiteboard's post, not inside Glide's failure callback.
        owner.whiteboard.post(new ZoomedPageRetry(this, this));
    }

    @Override
    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
        // Shapes are cleared first and requested again for owner.position only after the
        // whiteboard has the new bitmap's width and height.
        owner.whiteboard.onShapeClear();
        owner.whiteboard.setCurrentWidth(resource.getWidth());
        owner.whiteboard.setCurrentHeight(resource.getHeight());
        owner.adapter.requestShapes(owner.position);
        // The display rectangle is reset to the bitmap's size before the bitmap itself is set.
        owner.whiteboard.resetDisplayRec(resource.getWidth(), resource.getHeight());
        // The scale is read before the bitmap is swapped and applied again at the gesture focus
        // afterwards, so the user's zoom is kept.
        float initScale = owner.whiteboard.getScale();
        owner.whiteboard.setImageBitmap(resource);
        // An IllegalArgumentException from setScale is ignored, and the new bitmap stays at
        // whatever scale it was given.
        try {
            owner.whiteboard.setScale(initScale, pivotX, pivotY, false);
        } catch (IllegalArgumentException e) {
            //nothing to do
        }
    }
}
