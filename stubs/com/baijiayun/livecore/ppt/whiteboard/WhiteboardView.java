// Stand-in for the live-class SDK's page whiteboard: keeps the settings its pager gives it; shapes are not drawn.
package com.baijiayun.livecore.ppt.whiteboard;

import android.content.Context;
import android.graphics.Bitmap;

import com.baijiayun.livecore.context.LPConstants;
import com.baijiayun.livecore.ppt.photoview.OnDoubleTapListener;
import com.baijiayun.livecore.ppt.photoview.OnScaleChangedListener;
import com.baijiayun.livecore.ppt.photoview.OnViewTapListener;
import com.bumptech.glide.request.target.SimpleTarget;

public class WhiteboardView extends Whiteboard {
    public int backupPicHostIndex = -1;
    public boolean isLoadLargePic;
    public OnViewTapListener onViewTapListener;
    public OnDoubleTapListener onDoubleTapListener;
    public OnScaleChangedListener onScaleChangedListener;
    public ShapeSendListener shapeSendListener;
    public OnPageSelectedListener onPageSelectedListener;
    public OnWindowSizeListener onWindowSizeListener;
    public SimpleTarget<Bitmap> target;
    public String docId;
    public int index;
    public int pageId;
    public int currentIndex;
    public LPConstants.PPTEditMode editMode;
    public LPConstants.ShapeType customShapeType;
    public LPConstants.LPPPTShowWay showWay;
    public boolean pptAuth, flipEnable, touchAble, doubleTapScaleEnable, zoomable, loading;
    public int shapeColor, currentWidth, currentHeight, displayWidth, displayHeight, shapesCleared;
    public float shapeStrokeWidth, customShapeStrokeWidth;
    public float scale = 1f;

    public WhiteboardView(Context context) {
        super(context);
    }

    public void setIdentity(String docId, int index, int pageId) {
        this.docId = docId;
        this.index = index;
        this.pageId = pageId;
    }

    public void setShapeSendListener(ShapeSendListener l) { shapeSendListener = l; }

    public void setOnPageSelectedListener(OnPageSelectedListener l) { onPageSelectedListener = l; }

    public void setOnWindowSizeListener(OnWindowSizeListener l) { onWindowSizeListener = l; }

    public void setOnViewTapListener(OnViewTapListener l) { onViewTapListener = l; }

    public void setOnDoubleTapListener(OnDoubleTapListener l) { onDoubleTapListener = l; }

    public void setOnScaleChangedListener(OnScaleChangedListener l) { onScaleChangedListener = l; }

    public void setTarget(SimpleTarget<Bitmap> target) { this.target = target; }

    public void setCurrentIndex(int i) { currentIndex = i; }

    public void setPPTEditMode(LPConstants.PPTEditMode mode) { editMode = mode; }

    public void setPPTAuth(boolean auth) { pptAuth = auth; }

    public void setFlipEnable(boolean b) { flipEnable = b; }

    public void setPPTShowWay(LPConstants.LPPPTShowWay way) { showWay = way; }

    public void setTouchAble(boolean b) { touchAble = b; }

    public void setDoubleTapScaleEnable(boolean b) { doubleTapScaleEnable = b; }

    public void setZoomable(boolean b) { zoomable = b; }

    public void setShapeColor(int color) { shapeColor = color; }

    public void setShapeStrokeWidth(float w) { shapeStrokeWidth = w; }

    public void setCustomShapeType(LPConstants.ShapeType type) { customShapeType = type; }

    public void setCustomShapeStrokeWidth(float w) { customShapeStrokeWidth = w; }

    public void setCurrentWidth(int w) { currentWidth = w; }

    public void setCurrentHeight(int h) { currentHeight = h; }

    public void drawLoading(boolean b) { loading = b; }

    public void onShapeClear() { shapesCleared++; }

    public void resetDisplayRec(int w, int h) {
        displayWidth = w;
        displayHeight = h;
        loading = false;
    }

    public float getScale() { return scale; }

    public void setScale(float scale, float focusX, float focusY, boolean animate) { this.scale = scale; }

    public interface OnBoardTouchListener {
        void onBoardTouch(boolean isLeftTouch, int alpha, boolean isScaled);

        void onTouchEnd();
    }

    public interface ShapeSendListener {
    }

    public interface OnPageSelectedListener {
    }

    public interface OnWindowSizeListener {
    }
}
