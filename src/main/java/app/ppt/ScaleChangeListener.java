/*
 * Scale listener for one page whiteboard. The first zoom gesture loads a larger copy of the page
 * into a ZoomedPageTarget built with the zoom focus point, using the adapter's host rewriting and
 * its shared picture listener.
 */
package app.ppt;

import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.baijiayun.livecore.ppt.photoview.OnScaleChangedListener;
import com.baijiayun.livecore.ppt.util.AliCloudImageUtil;
import com.baijiayun.livecore.ppt.whiteboard.WhiteboardView;

public class ScaleChangeListener implements OnScaleChangedListener {
    public final PPTPagerAdapter adapter;
    public final WhiteboardView whiteboard;
    public final int position;
    public final ViewGroup container;
    public final String scaledUrl;

    public ScaleChangeListener(PPTPagerAdapter adapter, WhiteboardView whiteboard, int position, ViewGroup container, String scaledUrl) {
        this.adapter = adapter;
        this.whiteboard = whiteboard;
        this.position = position;
        this.container = container;
        this.scaledUrl = scaledUrl;
    }

    @Override
    public void onScaleChange(float scaleFactor, float focusX, float focusY) {
        // isLoadLargePic is set right after the request starts, so later scale events on this
        // whiteboard make no new request.
        if (!whiteboard.isLoadLargePic) {
            // Scales from the doc's own URL, not from the stored scaledUrl, to a maxBitmapSize
            // square; for example, 3072 when staticPptSize is 2048.
            String url = PPTPagerAdapter.getDocList(adapter).get(position).url;
            int size = PPTPagerAdapter.maxBitmapSize;
            String largeUrl = AliCloudImageUtil.getScaledUrl(url, "m_lfit", size, size);
            ZoomedPageTarget target = new ZoomedPageTarget(this, focusX, focusY);
            whiteboard.setTarget(target);
            Glide.with(container.getContext()).asBitmap().load(PPTPagerAdapter.resolveUrl(adapter, largeUrl, whiteboard.backupPicHostIndex)).listener(PPTPagerAdapter.getPicListener(adapter)).into(target);
            whiteboard.isLoadLargePic = true;
        }
    }
}
