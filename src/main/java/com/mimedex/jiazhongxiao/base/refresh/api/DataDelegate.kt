/*
 * DataDelegateImpl implements it; RefreshViewHolder.createDataDelegate builds one and wires
 * pull-to-refresh and scrolling to it.
 */
package com.mimedex.jiazhongxiao.base.refresh.api

import app.base.source.refresh.RefreshDataSource

/**
 * Fills a list from a paged source: loadData starts the first load with the loading view shown,
 * refresh reloads from the first page.
 */
interface DataDelegate {
    var dataSource: RefreshDataSource<*>?

    fun loadData()

    fun refresh()
}
