/*
 * Shows one exhibit's details above a paged list of its comments, and lets the user post new
 * comments. `start` launches the screen with the exhibit id as an extra, and `initView` reads it
 * back into `exhibitId`. `initView` then builds the list, with the header view first and the
 * comment rows after it, and points the comment page source at that id. It starts the first
 * comment page and the exhibit detail request as two separate calls. `sendComment` uses the same
 * `exhibitId` and shared callbacks, so it only targets the right exhibit after `initView` has run.
 */
package com.mimedex.jiazhongxiao.ui.exhibit

import android.content.Context
import android.content.Intent
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.widget.ImageView
import android.widget.TextView
import app.util.loadImage
import app.util.toImageUrl
import app.publish.callbacks.CommentPageSourceProvider
import app.publish.callbacks.BackClickListener
import app.publish.callbacks.CommentPopupFactory
import app.publish.callbacks.CommentSubmitCallback
import app.publish.callbacks.CommentViewHolderFactory
import app.publish.callbacks.ExhibitDetailCallback
import app.publish.callbacks.ExhibitErrorCallback
import app.publish.callbacks.PicAddDelegate
import app.publish.callbacks.ShowPopupClickListener
import com.mimedex.jiazhongxiao.R
import app.base.BaseActivity
import com.mimedex.jiazhongxiao.base.refresh.api.DataDelegate
import com.mimedex.jiazhongxiao.base.refresh.impl.DataDelegateImpl
import com.mimedex.jiazhongxiao.base.refresh.impl.HeaderWrapperAdapter
import com.mimedex.jiazhongxiao.base.refresh.impl.ListAdapter
import com.mimedex.jiazhongxiao.base.refresh.impl.MultiItemAdapter
import com.mimedex.jiazhongxiao.base.refresh.impl.RefreshViewHolder
import com.mimedex.jiazhongxiao.data.CommentInfo
import app.page.CommentPageSource
import app.api.repo.ApiRepository
import com.mimedex.jiazhongxiao.widget.CommentPopupWindow
import com.mimedex.jiazhongxiao.widget.RYEmptyView
import com.zhy.adapter.recyclerview.base.ViewHolder

class ExhibitDetailActivity : BaseActivity() {

    companion object {
        /**
         * Stores the id, which may be null, under the same extra key that `initView` reads.
         */
        fun start(context: Context, id: String?) {
            context.startActivity(Intent(context, ExhibitDetailActivity::class.java).apply {
                putExtra("", id)
            })
        }
        @JvmStatic
        fun sendComment(activity: ExhibitDetailActivity, content:String){
            activity.showLoading("")
            activity.apiRepository.commentExhibit(activity.exhibitId, activity.app.userOid,content,activity.actionCallback,activity.errorCallback)
        }

    }

    private lateinit var refreshHolder: RefreshViewHolder

    /**
     * Stays blank until `initView`; it is used both as the comment query keyword and as the id for
     * the detail request and comment posts.
     */
    var exhibitId: String = ""
    /**
     * The provider serves as the lazy initializer, so the page source is built on first access in
     * `initView`.
     */
    val dataSource: CommentPageSource by lazy(CommentPageSourceProvider)
    /**
     * Built on first access with this activity; its `convertView` becomes the list header.
     */
    val viewHolder: ViewHolder by lazy(CommentViewHolderFactory(this))
    val commentPop: CommentPopupWindow by lazy(CommentPopupFactory(this))
    /**
     * Assigned in `initView`; reading it earlier throws `UninitializedPropertyAccessException`.
     */
    lateinit var delegate: DataDelegate
    private val apiRepository = ApiRepository()
    /**
     * Created with the activity instance and shared by the detail request and `sendComment`.
     */
    val errorCallback = ExhibitErrorCallback(this)
    val infoCallback = ExhibitDetailCallback(this)
    val actionCallback = CommentSubmitCallback(this)

    override fun getLayoutId(): Int {
        return R.layout.activity_exhibit_detail
    }

    override fun initView() {
        exhibitId = intent.getStringExtra("")

        findViewById<ImageView>(R.id.back)?.setOnClickListener(BackClickListener(this))
        findViewById<ImageView>(R.id.rightImage)?.setOnClickListener(ShowPopupClickListener(this))
        refreshHolder = RefreshViewHolder(this)

        findViewById<RecyclerView>(R.id.list).layoutManager =
            LinearLayoutManager(activityContext)

        //创建数据适配器
        var listAdapter = CommentAdapter(activityContext, ArrayList())
        //添加头部
        val wrapperAdapter = HeaderWrapperAdapter(listAdapter, activityContext)
        // The header sits above the comment rows, which start from an empty list.
        wrapperAdapter.addHeaderView(viewHolder.convertView)
        //设置列表
        findViewById<RecyclerView>(R.id.list).adapter = wrapperAdapter

        // Must be set before `delegate.refresh()` so that the first page query carries the exhibit
        // id.
        dataSource.keyword = exhibitId
        refreshHolder.setRefreshEnabled(true)
        refreshHolder.setLoadMoreEnabled(true)
        refreshHolder.setAdapter(wrapperAdapter)
        refreshHolder.setEmptyView(findViewById<RYEmptyView>(R.id.emptyview))
        refreshHolder.autoLoad = false

        //加载数据
        delegate = DataDelegateImpl(refreshHolder)
        // The data source is attached before `refresh`, which pulls from it.
        delegate.dataSource = dataSource
        delegate.refresh()


        // The exhibit detail loads independently of the comment pages, so both requests can be in
        // flight at once.
        showLoading("")
        apiRepository.getExhibitDetail(exhibitId, infoCallback, errorCallback)
    }


    class CommentAdapter(context: Context, datas: MutableList<CommentInfo>) :
        ListAdapter<CommentInfo>(context, R.layout.item_comment, datas) {
        /**
         * A null holder skips the row, but a null `info` is still bound: the safe calls pass nulls
         * on to `toImageUrl` and `setText`.
         */
        override fun convert(holder: ViewHolder?, info: CommentInfo?, position: Int) {
            if (holder == null) {
                return
            }

            var imageHeader = holder.getView<ImageView>(R.id.imageHeader)
            imageHeader.loadImage(info?.headphotos.toImageUrl())
            holder.getView<TextView>(R.id.tvname).setText(info?.activeName)
            holder.getView<TextView>(R.id.time).setText(info?.createTime)
            holder.getView<TextView>(R.id.tvcomment).setText(info?.content)

        }

    }


    class ExhibitStringAdapter(context: Context, datas: MutableList<String>) : MultiItemAdapter<String>(context, datas) {
        init {
            // The delegate receives this adapter so it can work with the adapter's rows.
            addItemViewDelegate(PicAddDelegate(this))

        }
    }
}
