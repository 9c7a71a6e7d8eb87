/*
 * Shows the user's honors in a four-column grid, with an image and a text in each cell. initView
 * sets up the back button, the grid layout and the adapter, then passes the adapter and the empty
 * view to a RefreshViewHolder. The holder creates the data delegate, which is cast to
 * DataDelegateImpl, given the lazily built HonorPageSource, and told to refresh. The adapter
 * starts empty, and the page source fills it through the delegate.
 */
package com.mimedex.jiazhongxiao.ui.my

import android.content.Context
import android.content.Intent
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.widget.ImageView
import android.widget.TextView

import app.base.BaseActivity
import com.mimedex.jiazhongxiao.base.refresh.api.DataDelegate
import com.mimedex.jiazhongxiao.base.refresh.impl.DataDelegateImpl
import com.mimedex.jiazhongxiao.base.refresh.impl.ListAdapter
import com.mimedex.jiazhongxiao.base.refresh.impl.RefreshViewHolder
import app.page.HonorPageSource
import app.course.order.HonorPageSourceProvider
import app.course.order.PersonalHonorBackFunction
import app.util.setOnDebouncedClickListener

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.mimedex.jiazhongxiao.R
import com.mimedex.jiazhongxiao.data.IPersonalHonor
import com.mimedex.jiazhongxiao.widget.RYEmptyView
import com.zhy.adapter.recyclerview.base.ViewHolder

class PersonalHonorActivity : BaseActivity() {

    override fun getLayoutId(): Int = R.layout.activity_personal_honor

    /**
     * Assigned from createDataDelegate in initView, and the cast there throws if the holder
     * returns any other implementation.
     */
    internal lateinit var delegate: DataDelegate
    internal lateinit var adapter: HonorAdapter
    internal lateinit var iRefreshViewHolder: RefreshViewHolder
    /**
     * Created lazily by HonorPageSourceProvider the first time it is read.
     */
    val dataSource: HonorPageSource by lazy(HonorPageSourceProvider)

    companion object {
        fun start(context: Context) {
            val intent = Intent(context, PersonalHonorActivity::class.java)
            context.startActivity(intent)
        }
    }

    override fun initView() {
        findViewById<ImageView?>(R.id.back)?.let { view ->
            view.setOnDebouncedClickListener(block = PersonalHonorBackFunction(this))
        }

        // Four columns, so the honors fill the grid four per row.
        findViewById<RecyclerView?>(R.id.list)?.let { view ->
            view.layoutManager = GridLayoutManager(getActivityContext(), 4)
        }

        adapter = HonorAdapter(getActivityContext(), ArrayList())

        findViewById<RecyclerView?>(R.id.list)?.let { view ->
            view.adapter = adapter
        }

        // The holder gets the adapter and the empty view before the delegate is created from it.
        iRefreshViewHolder = RefreshViewHolder(this)
        iRefreshViewHolder.setRefreshEnabled(true)
        iRefreshViewHolder.setAdapter(adapter)
        iRefreshViewHolder.setEmptyView(findViewById<RYEmptyView?>(R.id.emptyview))

        delegate = iRefreshViewHolder.createDataDelegate()
        val delegateImpl = delegate as DataDelegateImpl
        // The first read of dataSource happens here, which creates it through
        // HonorPageSourceProvider.
        delegateImpl.dataSource = dataSource
        delegateImpl.refresh()
    }

    /**
     * A non-null item that is not an IPersonalHonor throws ClassCastException in convert, and a
     * null item binds nothing.
     */
    internal class HonorAdapter(context: Context, data: List<IPersonalHonor>) : ListAdapter<Any?>(context, R.layout.item_honor, data) {

        override fun convert(holder: ViewHolder?, item: Any?, position: Int) {
            var item = item as IPersonalHonor?
            if (holder != null && item != null) {
                val imageView = holder.getView<ImageView?>(R.id.imageView)
                if (imageView != null) {
                    val imageUrl = item.honorImage
                    // Glide.with(imageView) ties the load to the view's lifecycle. The trophy
                    // drawable shows both while loading and when the load fails, so a bad or
                    // missing honorImage still shows a picture.
                    Glide.with(imageView)
                        .load(imageUrl)
                        .apply(RequestOptions().error(R.drawable.img_img_trophy)
                        .placeholder(R.drawable.img_img_trophy))
                        .into(imageView)
                }

                val honorName = holder.getView<TextView?>(R.id.textView)
                if (honorName != null) {
                    honorName.text = item.honorText
                }
            }
        }
    }
}
