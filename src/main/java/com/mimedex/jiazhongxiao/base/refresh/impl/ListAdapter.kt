/*
 * Base for single-layout rows on CommonAdapter, keeping its own mutable copy of the rows.
 */
package com.mimedex.jiazhongxiao.base.refresh.impl

import android.content.Context
import com.zhy.adapter.recyclerview.CommonAdapter

/**
 * A one-layout list adapter whose rows the refresh framework replaces (first page) or extends
 * (later pages).
 */
abstract class ListAdapter<T>(context: Context, layoutId: Int, datas: List<T>) :
    CommonAdapter<T>(context, layoutId, datas.toMutableList()) {

    fun setData(list: List<T>?) {
        // Copies the list, so later edits to the caller's list don't show; null clears the rows.
        mDatas = list.orEmpty().toMutableList()
        notifyDataSetChanged()
    }

    fun addData(list: List<T>?) {
        mDatas.addAll(list.orEmpty())
        notifyDataSetChanged()
    }
}
