/*
 * Builds a full-size vertical list with pull-to-refresh and an empty view from a common layout,
 * and connects it to a given adapter and data source. The constructor wires the RecyclerView, then
 * hands the adapter and empty view to a RefreshViewHolder, whose data delegate is given the data
 * source. refresh() later triggers loading through that delegate. Load-more is turned off, so only
 * pull-to-refresh is available.
 */
package app.teacher.listeners

import android.annotation.SuppressLint
import android.content.Context
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.OrientationHelper
import android.support.v7.widget.RecyclerView
import android.view.ViewGroup
import android.widget.LinearLayout
import com.mimedex.jiazhongxiao.base.refresh.api.DataDelegate
import app.base.source.refresh.RefreshDataSource
import com.mimedex.jiazhongxiao.base.refresh.impl.DataDelegateImpl
import com.mimedex.jiazhongxiao.base.refresh.impl.ListAdapter
import com.mimedex.jiazhongxiao.base.refresh.impl.RefreshViewHolder
import com.mimedex.jiazhongxiao.R
import com.mimedex.jiazhongxiao.widget.RYEmptyView
import com.zhy.adapter.recyclerview.base.ViewHolder
import `in`.srain.cube.views.ptr.PtrFrameLayout

/**
 * Only this three-argument constructor exists, so the lint warning about missing standard view
 * constructors is suppressed.
 */
@SuppressLint("ViewConstructor")
class RefreshRecyclerView(context: Context, adapter: ListAdapter<*>, dataSource: RefreshDataSource<*>) : LinearLayout(context) {

    lateinit var holder: ViewHolder
    lateinit var iRefreshViewHolder: RefreshViewHolder
    lateinit var delegate: DataDelegate

    init {
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        holder = ViewHolder.createViewHolder(context, this, R.layout.layout_refresh_rv_common)
        val recyclerView = holder.getView<RecyclerView>(R.id.recycler_view)
        val refreshLayout = holder.getView<PtrFrameLayout>(R.id.refresh_layout)

        val emptyView = holder.getView<RYEmptyView>(R.id.rv_empty)

        recyclerView.layoutManager = LinearLayoutManager(context, OrientationHelper.VERTICAL, false)
        recyclerView.adapter = adapter


        iRefreshViewHolder = RefreshViewHolder(holder.getConvertView())
        iRefreshViewHolder.setRefreshEnabled(true)
        iRefreshViewHolder.setAdapter(adapter)
        iRefreshViewHolder.setEmptyView(emptyView)
        iRefreshViewHolder.setLoadMoreEnabled(false)

        delegate = iRefreshViewHolder.createDataDelegate()
        (delegate as DataDelegateImpl).dataSource = dataSource
    }

    /**
     * Delegates to the DataDelegateImpl set up in init; the cast relies on createDataDelegate
     * returning that type.
     */
    fun refresh() {
        (delegate as DataDelegateImpl).refresh()
    }

}
