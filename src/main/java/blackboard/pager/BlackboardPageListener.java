/*
 * Forwards ViewPager page selections to the blackboard's whiteboard callback, passing the selected
 * index and the matching entry of board.layerList; the two scroll callbacks do nothing.
 */
package blackboard.pager;

import android.support.v4.view.ViewPager;

import com.baijiayun.livecore.ppt.smallblackboard.IWhiteboardViewCallback;
import com.baijiayun.livecore.ppt.smallblackboard.SmallBlackboardView;

public class BlackboardPageListener implements ViewPager.OnPageChangeListener {

    public final SmallBlackboardView board;

    public BlackboardPageListener(SmallBlackboardView board) {
        this.board = board;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Indices beyond layerList are dropped so get(position) cannot throw; the callback is then
        // read once and skipped when null.
        if (position >= board.layerList.size()) return;
        IWhiteboardViewCallback whiteboardViewCallback = board.whiteboardViewCallback;
        if (whiteboardViewCallback != null) {
            whiteboardViewCallback.onPageChange(position, board.layerList.get(position));
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
