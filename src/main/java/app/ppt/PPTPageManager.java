/*
 * Holds the page display state of one PPT view: the doc page list, the current page index, the
 * whiteboard, the animated page view and two edge images. As the whiteboard's touch listener, it
 * fades the left or right image only when a page exists in that direction, and it clears both when
 * the touch ends. showPage moves the whiteboard to another doc page, and in anim mode it moves the
 * animated view too. release destroys the views and drops the references to them.
 */
package app.ppt;

import android.view.View;
import android.widget.ImageView;

import com.baijiayun.livecore.context.LPConstants;
import com.baijiayun.livecore.ppt.PPTView;
import com.baijiayun.livecore.ppt.whiteboard.ShapeDispatcher;
import com.baijiayun.livecore.ppt.whiteboard.WhiteboardView;
import com.baijiayun.livecore.ppt.whiteboard.animppt.LPAnimPPTReceivePresenter;
import com.baijiayun.livecore.ppt.whiteboard.animppt.LPAnimPPTView;
import com.baijiayun.livecore.viewmodels.impl.LPDocListViewModel;
import com.baijiayun.livecore.viewmodels.impl.ShapeVM;

import java.util.ArrayList;
import java.util.List;

public class PPTPageManager implements WhiteboardView.OnBoardTouchListener {
    public LPAnimPPTReceivePresenter welveLiaPresenter;
    public PPTView pptView;
    public LPAnimPPTView welveLiaView;
    public WhiteboardView whiteboard;
    public ImageView leftImage, rightImage;
    public ShapeDispatcher shapeDispatcher;

    public List<LPDocListViewModel.DocModel> docList = new ArrayList<>();
    public ShapeVM shapeVM;
    public boolean flipEnabled = true;
    public boolean touchEnabled = true;
    public int currentPage = 0;

    public PPTPageManager(PPTView view) {
        this.pptView = view;
    }

    /**
     * Both images must be set; if either one is null, neither visibility changes.
     */
    public void setImagesVisible(boolean visible) {
        if (visible) {
            if (leftImage != null && rightImage != null) {
                leftImage.setVisibility(View.VISIBLE);
                rightImage.setVisibility(View.VISIBLE);
            }
        } else {
            if (leftImage != null && rightImage != null) {
                leftImage.setVisibility(View.GONE);
                rightImage.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Each component is destroyed only if present, then nulled so that later calls skip it;
     * docList, pptView and currentPage are kept.
     */
    public void release() {
        if (welveLiaView != null)
            welveLiaView.destroy();
        welveLiaView = null;
        if (whiteboard != null)
            whiteboard.destroy();
        whiteboard = null;
        leftImage = null;
        rightImage = null;
        if (shapeDispatcher != null)
            shapeDispatcher.onDestroy();
        shapeDispatcher = null;
        shapeVM = null;
    }

    @Override
    public void onBoardTouch(boolean isLeftTouch, int alpha, boolean isScaled) {
        // Example: on page 0 a left touch changes nothing; with getMaxPage() at 4, a right touch
        // on page 4 changes nothing.
        if (isLeftTouch) {
            if (currentPage > 0) {
                leftImage.setAlpha(alpha);
            }
        } else {
            if (currentPage < pptView.getMaxPage()) {
                rightImage.setAlpha(alpha);
            }
        }
    }

    @Override
    public void onTouchEnd() {
        // leftImage and rightImage must be non-null whenever touches arrive, because both touch
        // handlers use them without checks.
        leftImage.setAlpha(0);
        rightImage.setAlpha(0);
    }

    public void applyEditMode() {
        // An editable view is switched to shape mode with doodle shapes; a non-editable view goes
        // back to normal mode; a missing whiteboard is left alone.
        if (pptView.isEditable) {
            if (whiteboard != null) {
                whiteboard.setPPTEditMode(LPConstants.PPTEditMode.ShapeMode);
                whiteboard.setCustomShapeType(LPConstants.ShapeType.Doodle);
            }
        } else {
            if (whiteboard != null) {
                whiteboard.setPPTEditMode(LPConstants.PPTEditMode.Normal);
            }
        }
    }


    public void showPage(boolean isAnimMode, int target) {
        // In anim mode the null checks and the same-page check are skipped, so whiteboard and
        // welveLiaView must already be set. In static mode, a request for the current page is
        // ignored.
        if (target < docList.size() && target >= 0 && (isAnimMode || (whiteboard != null && docList.get(target) != null && target != currentPage))) {
            // The whiteboard takes the target page's docId, index and pageId. For example, with
            // five pages and currentPage 2, a static request for 2 or 5 stops at the check above,
            // while a request for 3 reaches here.
            whiteboard.setIdentity(docList.get(target).docId, docList.get(target).index, docList.get(target).pageId);
            currentPage = target;
            if (isAnimMode) {
                welveLiaView.gotoPage(target);
            }
        }
    }
}
