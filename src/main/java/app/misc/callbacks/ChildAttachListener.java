/*
 * Sets click and long-click handling on each RecyclerView child as it attaches, using the shared
 * dispatcher listeners held by the click-support object.
 */
package app.misc.callbacks;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.baijiayun.livecore.utils.LPRecyclerItemClickSupport;

public class ChildAttachListener implements RecyclerView.OnChildAttachStateChangeListener {

    public final LPRecyclerItemClickSupport support;

    public ChildAttachListener(LPRecyclerItemClickSupport support) {
        this.support = support;
    }

    @Override
    public void onChildViewAttachedToWindow(View view) {
        // This is checked on each attach. A child that attached before an item listener was
        // registered gets no handler until it attaches again.
        if (support.mOnItemClickListener != null) {
            view.setOnClickListener(support.mOnClickListener);
        }
        if (support.mOnItemLongClickListener != null) {
            view.setOnLongClickListener(support.mOnLongClickListener);
        }
    }

    @Override
    public void onChildViewDetachedFromWindow(View view) {

    }
}
