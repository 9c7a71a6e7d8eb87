/*
 * Shows a pull-to-refresh list of MessageInfo entries, with an empty-state view and load-more
 * switched off. initView gives the adapter and the empty view to a RefreshViewHolder and gets a
 * DataDelegate from it. It then hands the delegate the lazily built MessagePageSource and calls
 * loadData. The holder and the delegate are stored in lateinit fields shared only within initView.
 */
package com.mimedex.jiazhongxiao.ui.my

import android.content.Context
import android.content.Intent
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.widget.ImageView
import android.widget.TextView

import app.base.BaseActivity
import com.mimedex.jiazhongxiao.base.refresh.impl.ListAdapter
import com.mimedex.jiazhongxiao.base.refresh.impl.RefreshViewHolder
import com.mimedex.jiazhongxiao.base.refresh.api.DataDelegate
import app.course.order.MessagePageSourceProvider
import app.course.order.MessageBackHandler
import app.course.order.MessageItemDecoration
import app.page.MessagePageSource
import app.util.setOnDebouncedClickListener

import com.mimedex.jiazhongxiao.R
import com.mimedex.jiazhongxiao.data.MessageInfo
import com.mimedex.jiazhongxiao.widget.RYEmptyView
import com.zhy.adapter.recyclerview.base.ViewHolder

class MessgeListActivity : BaseActivity() {

    /**
     * Both lateinit fields are set only in initView; reading either one earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var iRefreshViewHolder: RefreshViewHolder
    private lateinit var delegate: DataDelegate

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, MessgeListActivity::class.java))
        }
    }

    /**
     * Built on first access by MessagePageSourceProvider, which in this file happens when initView
     * assigns it to the delegate.
     */
    val dataSource: MessagePageSource by lazy(MessagePageSourceProvider)


    override fun getLayoutId(): Int = R.layout.activity_messge_list

    override fun initView() {

        findViewById<ImageView>(R.id.back)?.setOnDebouncedClickListener(block = MessageBackHandler(this))

        iRefreshViewHolder = RefreshViewHolder(this)

        findViewById<RecyclerView>(R.id.list).layoutManager = LinearLayoutManager(this.activityContext)

        val adapter = MessageAdapter(this.activityContext, mutableListOf())
        findViewById<RecyclerView>(R.id.list).adapter = adapter
        findViewById<RecyclerView>(R.id.list).addItemDecoration(MessageItemDecoration(this))

        iRefreshViewHolder.setRefreshEnabled(true)
        iRefreshViewHolder.setAdapter(adapter)
        iRefreshViewHolder.setEmptyView(findViewById<RYEmptyView>(R.id.emptyview))
        iRefreshViewHolder.setLoadMoreEnabled(false)
        // The holder is fully set up before the delegate is created, and the data source is set
        // before loadData is called.
        delegate = iRefreshViewHolder.createDataDelegate()
        delegate.dataSource = dataSource
        delegate.loadData()
    }


    class MessageAdapter(context: Context, datas: MutableList<MessageInfo>) :
        ListAdapter<MessageInfo>(context, R.layout.item_message, datas){
        /**
         * A null item does not stop binding: all three TextViews receive null, which TextView
         * shows as empty text.
         */
        override fun convert(holder: ViewHolder?, item: MessageInfo?, position: Int) {
            if (holder == null) return
            holder.getView<TextView>(R.id.title)?.text = item?.title
            holder.getView<TextView>(R.id.context)?.text = item?.content
            holder.getView<TextView>(R.id.time)?.text = item?.createTime
        }
    }
}
