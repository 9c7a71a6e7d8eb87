/*
 * A shared click listener for RecyclerView children. It looks up the clicked view's holder and
 * passes its adapter position to the registered item click listener. Clicks are ignored while no
 * item listener is set.
 */
package app.misc.callbacks;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.baijiayun.livecore.utils.LPRecyclerItemClickSupport;

public class ItemClickDispatcher implements View.OnClickListener {

    public final LPRecyclerItemClickSupport support;

    public ItemClickDispatcher(LPRecyclerItemClickSupport support) {
        this.support = support;
    }

    @Override
    public void onClick(View v) {
        if (support.mOnItemClickListener != null) {
            RecyclerView.ViewHolder holder = support.mRecyclerView.getChildViewHolder(v);
            support.mOnItemClickListener.onItemClicked(
                    support.mRecyclerView,
                    holder.getAdapterPosition(),
                    v
            );
        }
    }
}
