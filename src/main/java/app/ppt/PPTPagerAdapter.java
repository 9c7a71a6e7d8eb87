/*
 * ViewPager adapter that shows each doc page as a WhiteboardView with a Glide-loaded bitmap, or a
 * single placeholder image while the doc list is empty. instantiateItem reuses whiteboards queued
 * by destroyItem, applies the adapter's current drawing and touch settings, and hands loading to
 * WhiteboardLoadTarget, ScaleChangeListener and the shared GlideLoadListener. Those helpers reach
 * back through the static accessors and requestShapes. Image URLs may have their host swapped for
 * a backup host, chosen by each whiteboard's backupPicHostIndex. Each page whiteboard is
 * registered with the view's ShapeDispatcher while shown and removed when destroyed.
 */
package app.ppt;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestListener;
import com.baijiayun.livecore.R;
import com.baijiayun.livecore.context.LPConstants;
import com.baijiayun.livecore.ppt.PPTView;
import com.baijiayun.livecore.ppt.photoview.OnDoubleTapListener;
import com.baijiayun.livecore.ppt.photoview.OnViewTapListener;
import com.baijiayun.livecore.ppt.util.AliCloudImageUtil;
import com.baijiayun.livecore.ppt.whiteboard.ShapeDispatcher;
import com.baijiayun.livecore.ppt.whiteboard.Whiteboard;
import com.baijiayun.livecore.ppt.whiteboard.WhiteboardView;
import com.baijiayun.livecore.utils.LPBJUrl;
import com.baijiayun.livecore.viewmodels.impl.LPDocListViewModel;
import com.baijiayun.livecore.viewmodels.impl.ShapeVM;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class PPTPagerAdapter extends PagerAdapter {
    public static final int staticPptSize = LPConstants.STATIC_PPT_SIZE;
    /**
     * Side length for zoomed page images: 1.5 times staticPptSize, capped at 4096.
     */
    public static final int maxBitmapSize;
    public PPTView pptView;
    /**
     * Whiteboards removed by destroyItem; instantiateItem reuses them first-in, first-out before
     * building new views.
     */
    public LinkedList<WhiteboardView> recycledViews;
    public List<LPDocListViewModel.DocModel> docList;

    /**
     * Alternative hosts for page images; null or empty turns host rewriting off.
     */
    public List<String> backupHosts;
    /**
     * The host that rewriteHost replaces; URLs on any other host are left unchanged.
     */
    public String host;

    public ShapeDispatcher shapeDispatcher;
    public ShapeVM shapeVM;
    public boolean flipEnabled = true;
    public boolean touchEnabled = true;
    public boolean doubleTapScaleEnabled = true;
    public boolean zoomable = true;
    public float shapeStrokeWidth = 6.0f;
    public float customShapeStrokeWidth = 2.0f;
    public int shapeColor = Color.RED;
    public LPConstants.PPTEditMode editMode = LPConstants.PPTEditMode.Normal;
    public LPConstants.ShapeType customShapeType = null;
    public OnDoubleTapListener doubleTapListener;
    public OnViewTapListener viewTapListener;
    public LPConstants.LPPPTShowWay showWay;

    /**
     * One listener instance serves every page load, including the zoomed loads started by
     * ScaleChangeListener.
     */
    public RequestListener<Bitmap> picListener = new GlideLoadListener(this);

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the pager destroy and rebuild every page on notifyDataSetChanged, so
        // a changed doc list and new settings take effect.
        return POSITION_NONE;
    }

    static {
        // Example: a size of 2048 gives 3072, while a size of 3000 gives 4500, so the cap of 4096
        // applies.
        maxBitmapSize = (int)(staticPptSize * 1.5) < 4096 ? (int)(staticPptSize * 1.5) : 4096;
    }

    public PPTPagerAdapter(PPTView pptView) {
        this.pptView = pptView;
        this.docList = new ArrayList<>();
        this.shapeDispatcher = pptView.getShapeDispatcher();
        // The PPT view must supply a non-null shape dispatcher, because the adapter uses it at
        // once.
        this.shapeDispatcher.setWelveLiaEnabled(false);
        this.shapeVM = pptView.getShapeVM();
        recycledViews = new LinkedList<WhiteboardView>();
    }

    public static String resolveUrl(PPTPagerAdapter adapter, String url, int index) {
        return adapter.rewriteHost(url, index);
    }

    public static List getBackupHosts(PPTPagerAdapter adapter) {
        return adapter.backupHosts;
    }

    public static RequestListener getPicListener(PPTPagerAdapter adapter) {
        return adapter.picListener;
    }

    public static PPTView getPptView(PPTPagerAdapter adapter) {
        return adapter.pptView;
    }

    public static List<LPDocListViewModel.DocModel> getDocList(PPTPagerAdapter adapter) {
        return adapter.docList;
    }

    @Override
    public int getCount() {
        // An empty doc list still reports one page, so the pager shows the placeholder built in
        // instantiateItem.
        return docList.size() == 0 ? 1 : docList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself, so comparing identity is enough.
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        // Placeholder path: with an empty list getCount is 1, so only position 0 reaches here.
        if (docList.size() == 0) {
            ImageView iv = new ImageView(container.getContext());
            iv.setImageResource(R.drawable.live_bg_ppt_place_holder);
            iv.setScaleType(ImageView.ScaleType.CENTER);
            iv.setBackgroundColor(ContextCompat.getColor(container.getContext(), R.color.lp_ppt_bg));
            container.addView(iv, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            return iv;
        } else {
            final WhiteboardView whiteboard;
            // A recycled whiteboard gets every setting reapplied below from the adapter's current
            // fields.
            if (recycledViews.size() > 0) {
                whiteboard = recycledViews.removeFirst();
            } else {
                whiteboard = new WhiteboardView(container.getContext());
            }
            whiteboard.setIdentity(docList.get(position).docId, docList.get(position).index, docList.get(position).pageId);
            whiteboard.setShapeSendListener(pptView);
            whiteboard.setCurrentIndex(position);
            whiteboard.setPPTEditMode(editMode);
            whiteboard.setPPTAuth(pptView.getPPTAuth());
            whiteboard.setOnPageSelectedListener(pptView);
            whiteboard.setFlipEnable(flipEnabled);
            whiteboard.setPPTShowWay(showWay);
            whiteboard.setOnViewTapListener(viewTapListener);
            whiteboard.setOnDoubleTapListener(doubleTapListener);
            whiteboard.setTouchAble(touchEnabled);
            whiteboard.setDoubleTapScaleEnable(doubleTapScaleEnabled);
            whiteboard.setOnWindowSizeListener(pptView);
            whiteboard.setBackgroundColor(ContextCompat.getColor(container.getContext(), R.color.lp_ppt_bg));
            whiteboard.drawLoading(true);
            whiteboard.setShapeColor(shapeColor);
            whiteboard.setZoomable(zoomable);
            whiteboard.setShapeStrokeWidth(shapeStrokeWidth);
            whiteboard.setCustomShapeType(customShapeType);
            whiteboard.setCustomShapeStrokeWidth(customShapeStrokeWidth);
            // Requests the page scaled to fit a staticPptSize square; this URL is also kept by the
            // scale listener and the load target.
            String url = AliCloudImageUtil.getScaledUrl(docList.get(position).url, "m_lfit", staticPptSize, staticPptSize);
            whiteboard.setOnScaleChangedListener(new ScaleChangeListener(this, whiteboard, position, container, url));

            WhiteboardLoadTarget target = new WhiteboardLoadTarget(this, whiteboard, position, container, url);

            // The whiteboard holds its current target; ScaleChangeListener later replaces it with
            // a ZoomedPageTarget.
            whiteboard.setTarget(target);
            // A backupPicHostIndex of -1 keeps the original host; other values pick an entry of
            // backupHosts.
            Glide.with(container.getContext()).asBitmap().load(rewriteHost(url, whiteboard.backupPicHostIndex)).listener(picListener).into(target);
            shapeDispatcher.addWhiteboard(whiteboard);
            container.addView(whiteboard, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            return whiteboard;
        }
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
        // The placeholder ImageView is only removed; a whiteboard is also unregistered from the
        // dispatcher, destroyed and queued for reuse.
        if (object instanceof Whiteboard) {
            shapeDispatcher.removeWhiteboard(((Whiteboard) object));
            ((Whiteboard) object).destroy();
            recycledViews.add((WhiteboardView) object);
        }
    }

    public void setEditMode(LPConstants.PPTEditMode mode) {
        this.editMode = mode;
        // Stored for pages instantiated later, and also passed to the shape dispatcher.
        shapeDispatcher.setPPTEditMode(mode);
    }

    public void requestShapes(int position) {
        if (position < docList.size() && position >= 0 && docList.get(position) != null && shapeVM != null) {
            // A docId of "0" requests shapes by pageId, and any other docId by page index; an
            // out-of-range position or a null shapeVM requests nothing.
            if ("0".equals(docList.get(position).docId)) {
                shapeVM.requestPageAllShape(docList.get(position).docId, docList.get(position).pageId);
            } else {
                shapeVM.requestPageAllShape(docList.get(position).docId, docList.get(position).index);
            }
        }
    }

    /**
     * Swaps the URL's host for backupHosts[index] only when index is in range and the URL's host
     * equals host; index must be -1 or at least 0.
     */
    public final String rewriteHost(String url, int index) {
        if (index == -1) {
            return url;
        }
        if (backupHosts == null || backupHosts.size() == 0) {
            return url;
        }
        if (index >= backupHosts.size()) {
            return url;
        }
        LPBJUrl bjUrl = LPBJUrl.parse(url);
        if (!TextUtils.isEmpty(host) && host.equals(bjUrl.getHost())) {
            // Example: with host H, backupHosts [B] and index 0, a URL on host H comes back on
            // host B; with index 1 it comes back unchanged.
            url = url.replaceFirst(bjUrl.getHost(), backupHosts.get(index));
        }
        return url;
    }

}
