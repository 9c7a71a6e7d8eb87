/*
 * Drives paging for a RefreshViewHolder: construction asks the holder to wire pull-to-refresh to
 * refresh and scroll-to-end to loadMore, and the source answers through onPageLoaded or
 * onPageFailed. One Disposable tracks the load in flight; refresh disposes it, loadMore waits for
 * it, and either answer clears it and stops the refresh animation.
 */
package com.mimedex.jiazhongxiao.base.refresh.impl

import android.util.Log
import app.base.source.refresh.RefreshDataSource
import com.mimedex.jiazhongxiao.base.PageInfoBase
import com.mimedex.jiazhongxiao.base.ResultBase
import com.mimedex.jiazhongxiao.base.refresh.api.DataDelegate
import io.reactivex.disposables.Disposable

/**
 * Loads the pages of [dataSource] (answers of the form ResultBase<PageInfoBase<item>>) into the
 * holder's list adapter: page 1 replaces the rows, later pages are added, and no page is asked for
 * past the last one or while one is loading. The empty view shows while the list has no rows.
 */
class DataDelegateImpl(private val holder: RefreshViewHolder) : DataDelegate, RefreshDataSource.PageLoadCallback<Any?> {
    override var dataSource: RefreshDataSource<*>? = null
    private var loading: Disposable? = null
    /**
     * Only onPageLoaded changes it, so after a failed page the previous value stays.
     */
    private var hasMore = true

    init {
        holder.attach(this)
    }

    override fun loadData() {
        holder.boundEmptyView?.showLoading()
        refresh()
    }

    override fun refresh() {
        loading?.dispose()
        loading = source()?.refresh(this)
    }

    fun loadMore() {
        // loading?.isDisposed != false holds when loading is null or disposed and fails while a
        // load runs, so repeated scroll events start only one load.
        if (hasMore && loading?.isDisposed != false) loading = source()?.loadMore(this)
    }

    @Suppress("UNCHECKED_CAST")
    private fun source() = dataSource as RefreshDataSource<Any?>?

    @Suppress("UNCHECKED_CAST")
    override fun onPageLoaded(page: Int, data: Any?) {
        loading = null
        holder.refreshLayout?.refreshComplete()
        val result = data as ResultBase<PageInfoBase<Any?>>?
        if (result?.result != 0) return onPageFailed(page, result?.msg)
        val pageInfo = result.obj
        val adapter = listAdapter()
        if (page <= 1) adapter?.setData(pageInfo?.datas) else adapter?.addData(pageInfo?.datas)
        // Example: page 2 of maxPageNumber 3 gives true and page 3 gives false; a missing obj
        // stops further pages.
        hasMore = pageInfo != null && page < pageInfo.maxPageNumber
        if (holder.isEnableLog) Log.d(TAG, "page $page of ${pageInfo?.maxPageNumber}")
        showEmptyIfNoRows()
    }

    override fun onPageFailed(page: Int, msg: String?) {
        loading = null
        holder.refreshLayout?.refreshComplete()
        if (holder.isEnableLog) Log.w(TAG, "page $page failed: $msg")
        showEmptyIfNoRows()
    }

    private fun showEmptyIfNoRows() {
        // Counts only the unwrapped rows, so headers never hide the empty view; having no
        // ListAdapter counts as having no rows.
        if (listAdapter()?.itemCount ?: 0 == 0) holder.boundEmptyView?.showEmpty() else holder.boundEmptyView?.showContent()
    }

    @Suppress("UNCHECKED_CAST")
    private fun listAdapter(): ListAdapter<Any?>? {
        val adapter = holder.boundAdapter
        return (if (adapter is HeaderWrapperAdapter) adapter.innerAdapter else adapter) as? ListAdapter<Any?>
    }

    companion object {
        private const val TAG = "DataDelegate"
    }
}
