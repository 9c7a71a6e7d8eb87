/*
 * A shared long-click listener for RecyclerView children. It maps the view to its holder's adapter
 * position and forwards the event to the registered item long-click listener, whose return value
 * decides whether the long click is consumed.
 */
package app.misc.callbacks;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.baijiayun.livecore.utils.LPRecyclerItemClickSupport;

public class ItemLongClickDispatcher implements View.OnLongClickListener {

    public final LPRecyclerItemClickSupport support;

    public ItemLongClickDispatcher(LPRecyclerItemClickSupport support) {
        this.support = support;
    }

    @Override
    public boolean onLongClick(View v) {
        if (support.mOnItemLongClickListener != null) {
            RecyclerView.ViewHolder holder = support.mRecyclerView.getChildViewHolder(v);
            return support.mOnItemLongClickListener.onItemLongClicked(
                    support.mRecyclerView,
                    holder.getAdapterPosition(),
                    v
            );
        }
        // With no listener registered, the long click is left unconsumed.
        return false;
    }
}
