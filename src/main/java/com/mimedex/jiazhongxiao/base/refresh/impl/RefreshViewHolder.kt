/*
 * Collects a refreshable list's views and switches for DataDelegateImpl, whose constructor calls
 * attach. Set the adapter on the RecyclerView and here before createDataDelegate, because attach
 * finds the list by that adapter and adds its scroll listener only at that point. The flags may
 * change later, since the handlers read them at each event.
 */
package com.mimedex.jiazhongxiao.base.refresh.impl

import android.app.Activity
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import com.mimedex.jiazhongxiao.R
import com.mimedex.jiazhongxiao.base.refresh.api.DataDelegate
import com.mimedex.jiazhongxiao.widget.RYEmptyView
import `in`.srain.cube.views.ptr.PtrDefaultHandler
import `in`.srain.cube.views.ptr.PtrFrameLayout

/**
 * The views of a refreshable list inside [root]: the pull-to-refresh layout (id refresh_layout,
 * optional), the RecyclerView showing the bound adapter, and the empty view. Load-more asks for the
 * next page when the list is scrolled to its end.
 */
class RefreshViewHolder(val root: View) {
    /**
     * Uses the content frame, so the activity's whole layout is searched.
     */
    constructor(activity: Activity) : this(activity.findViewById<View>(android.R.id.content))

    /**
     * Found once at construction; without refresh_layout, pull-to-refresh is simply absent.
     */
    var refreshLayout: PtrFrameLayout? = root.findViewById(R.id.refresh_layout)
    var boundAdapter: RecyclerView.Adapter<*>? = null
        private set
    var boundEmptyView: RYEmptyView? = null
        private set
    var refreshEnabled = true
        private set
    var loadMoreEnabled = true
        private set
    /** Whether createDataDelegate starts the first load itself. */
    var autoLoad = false
    /**
     * Switches DataDelegateImpl's page and failure logs on or off.
     */
    var isEnableLog = true

    fun setRefreshEnabled(enabled: Boolean) {
        refreshEnabled = enabled
        // Disables the layout too, besides checkCanDoRefresh reading the flag.
        refreshLayout?.isEnabled = enabled
    }

    fun setLoadMoreEnabled(enabled: Boolean) {
        loadMoreEnabled = enabled
    }

    fun setAdapter(adapter: RecyclerView.Adapter<*>?) {
        boundAdapter = adapter
    }

    fun setEmptyView(emptyView: RYEmptyView?) {
        boundEmptyView = emptyView
    }

    /** The list showing the bound adapter. */
    fun findRecyclerView(view: View = root): RecyclerView? {
        // Searches depth-first and matches by identity; with no adapter bound, the first
        // RecyclerView without an adapter matches.
        if (view is RecyclerView && view.adapter === boundAdapter) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) findRecyclerView(view.getChildAt(i))?.let { return it }
        return null
    }

    fun createDataDelegate(): DataDelegate {
        val delegate = DataDelegateImpl(this)
        // Runs after the constructor's attach, so the handlers exist before the first answer
        // arrives.
        if (autoLoad) delegate.loadData()
        return delegate
    }

    /** Wires pull-to-refresh and scrolling to the end to the delegate. */
    fun attach(delegate: DataDelegateImpl) {
        refreshLayout?.setPtrHandler(object : PtrDefaultHandler() {
            override fun checkCanDoRefresh(frame: PtrFrameLayout, content: View, header: View?) =
                refreshEnabled && super.checkCanDoRefresh(frame, content, header)

            override fun onRefreshBegin(frame: PtrFrameLayout) = delegate.refresh()
        })
        findRecyclerView()?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // canScrollVertically(1) is false at the bottom, so each scroll event there calls
                // loadMore, which ignores the call while a load runs or when no page is left.
                if (loadMoreEnabled && !recyclerView.canScrollVertically(1)) delegate.loadMore()
            }
        })
    }
}
