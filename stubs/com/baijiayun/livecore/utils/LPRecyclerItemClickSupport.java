// Stands in for the live-class SDK's LPRecyclerItemClickSupport (com.baijiayun.livecore): item clicks on a RecyclerView's rows.
package com.baijiayun.livecore.utils;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import app.misc.callbacks.ChildAttachListener;
import app.misc.callbacks.ItemClickDispatcher;
import app.misc.callbacks.ItemLongClickDispatcher;

public class LPRecyclerItemClickSupport {
    public final RecyclerView mRecyclerView;
    public OnItemClickListener mOnItemClickListener;
    public OnItemLongClickListener mOnItemLongClickListener;
    public final View.OnClickListener mOnClickListener = new ItemClickDispatcher(this);
    public final View.OnLongClickListener mOnLongClickListener = new ItemLongClickDispatcher(this);

    public LPRecyclerItemClickSupport(RecyclerView recyclerView) {
        mRecyclerView = recyclerView;
        recyclerView.addOnChildAttachStateChangeListener(new ChildAttachListener(this));
    }

    public interface OnItemClickListener {
        void onItemClicked(RecyclerView recyclerView, int position, View v);
    }

    public interface OnItemLongClickListener {
        boolean onItemLongClicked(RecyclerView recyclerView, int position, View v);
    }
}
