/*
 * Puts fixed header views at the first positions and shows the wrapped adapter's rows after them,
 * shifted by the header count.
 */
package com.mimedex.jiazhongxiao.base.refresh.impl

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import com.zhy.adapter.recyclerview.base.ViewHolder

/**
 * Shows header views above the rows of another adapter; changes of that adapter are passed on.
 */
class HeaderWrapperAdapter(adapter: RecyclerView.Adapter<*>, private val context: Context) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val headers = ArrayList<View>()

    @Suppress("UNCHECKED_CAST")
    val innerAdapter = adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>

    init {
        innerAdapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            // Only whole-set changes are forwarded, which matches ListAdapter's
            // notifyDataSetChanged calls.
            override fun onChanged() = notifyDataSetChanged()
        })
    }

    /**
     * Nothing is notified, so add headers before the list shows this adapter.
     */
    fun addHeaderView(view: View) {
        headers.add(view)
    }

    override fun getItemViewType(position: Int): Int =
        if (position < headers.size) HEADER_TYPE + position else innerAdapter.getItemViewType(position - headers.size)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        if (viewType >= HEADER_TYPE) ViewHolder(context, headers[viewType - HEADER_TYPE]) else innerAdapter.onCreateViewHolder(parent, viewType)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Header holders already hold their finished view, so they are not bound.
        if (position >= headers.size) innerAdapter.onBindViewHolder(holder, position - headers.size)
    }

    override fun getItemCount(): Int = headers.size + innerAdapter.itemCount

    companion object {
        private const val HEADER_TYPE = 100000
    }
}
