// Stand-in for the live-class SDK's PPT view: what its pager and page manager read, and the listener roles it takes.
package com.baijiayun.livecore.ppt;

import android.content.Context;
import android.widget.FrameLayout;

import com.baijiayun.livecore.ppt.whiteboard.ShapeDispatcher;
import com.baijiayun.livecore.ppt.whiteboard.WhiteboardView;
import com.baijiayun.livecore.viewmodels.impl.LPDocListViewModel;
import com.baijiayun.livecore.viewmodels.impl.ShapeVM;

public class PPTView extends FrameLayout implements WhiteboardView.ShapeSendListener, WhiteboardView.OnPageSelectedListener, WhiteboardView.OnWindowSizeListener {
    public ShapeDispatcher shapeDispatcher = new ShapeDispatcher();
    public ShapeVM shapeVM;
    public LPDocListViewModel docListVM;
    public int maxPage;
    public boolean isEditable;
    public boolean pptAuth;

    public PPTView(Context context) {
        super(context);
    }

    public ShapeDispatcher getShapeDispatcher() { return shapeDispatcher; }

    public ShapeVM getShapeVM() { return shapeVM; }

    public LPDocListViewModel getDocListVM() { return docListVM; }

    public int getMaxPage() { return maxPage; }

    public boolean getPPTAuth() { return pptAuth; }
}
