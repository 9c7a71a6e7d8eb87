/*
 * Glide target for a page's normal-size bitmap. On success it clears the whiteboard's shapes,
 * records the bitmap size and asks the adapter to request shapes for the page. It then fits the
 * display and shows the bitmap. On failure it posts a PageLoadRetry to the whiteboard's message
 * queue.
 */
package app.ppt;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.ViewGroup;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.baijiayun.livecore.ppt.whiteboard.WhiteboardView;

public class WhiteboardLoadTarget extends SimpleTarget<Bitmap> {
    public final PPTPagerAdapter adapter;
    public final WhiteboardView whiteboard;
    public final int position;
    public final ViewGroup container;
    public final String scaledUrl;

    public WhiteboardLoadTarget(PPTPagerAdapter adapter, WhiteboardView whiteboard, int position, ViewGroup container, String scaledUrl) {
        // SIZE_ORIGINAL makes Glide decode at the image's own size, so the scaling in the URL sets
        // the resolution.
        super(SIZE_ORIGINAL, SIZE_ORIGINAL);
        this.adapter = adapter;
        this.whiteboard = whiteboard;
        this.position = position;
        this.container = container;
        this.scaledUrl = scaledUrl;
    }

    @Override
    public void onLoadFailed(@Nullable Drawable errorDrawable) {
        // Posting runs the retry on the UI thread after the current callback returns.
        whiteboard.post(new PageLoadRetry(this, this));
    }

    @Override
    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
        whiteboard.onShapeClear();
        whiteboard.setCurrentWidth(resource.getWidth());
        whiteboard.setCurrentHeight(resource.getHeight());
        adapter.requestShapes(position);

        whiteboard.resetDisplayRec(resource.getWidth(), resource.getHeight());
        whiteboard.setImageBitmap(resource);
    }
}
