/*
 * Lists the current user's exhibits in a four-column grid and lets them be deleted. initView
 * builds an ExhibitAdapter, hands it to a RefreshViewHolder that creates the DataDelegate, gives
 * that delegate an ExhibitPageSource and starts the first load. The adapter calls delete back on
 * this activity. delete sends deleteExhibits only when the user is logged in, with the result
 * going to MyExhibitDataCallback and errors to MyExhibitToastCallback.
 */
package com.mimedex.jiazhongxiao.ui.my

import android.content.Context
import android.content.Intent
import android.support.v7.widget.GridLayoutManager

import com.mimedex.jiazhongxiao.base.refresh.api.DataDelegate
import com.mimedex.jiazhongxiao.base.refresh.impl.DataDelegateImpl
import com.mimedex.jiazhongxiao.base.refresh.impl.RefreshViewHolder

import app.api.repo.ApiRepository
import app.base.BaseActivity
import app.core.CourseRepository
import app.course.order.MyExhibitApiRepositoryProvider
import app.course.order.MyExhibitBackListener
import app.course.order.MyExhibitDataCallback
import app.course.order.MyExhibitItemDecoration
import app.course.order.MyExhibitToastCallback
import app.course.order.MyExhibitToggleListener
import app.course.order.ExhibitPageSourceProvider
import app.net.ErrorConsumer
import app.net.ResultConsumer
import app.page.ExhibitPageSource
import app.ui.adapter.ExhibitAdapter
import app.util.showToast

import com.mimedex.jiazhongxiao.R
import com.mimedex.jiazhongxiao.base.ResultBase

import kotlinx.android.synthetic.main.activity_my_exhibit.*

class MyExhibitActivity : BaseActivity(), ExhibitAdapter.OnExhibitDeleteListener {
    lateinit var iRefreshViewHolder: RefreshViewHolder
    lateinit var delegate: DataDelegate
    lateinit var adapter: ExhibitAdapter
    // Created lazily by ExhibitPageSourceProvider and first read when initView assigns it to the
    // delegate.
    val dataSource: ExhibitPageSource by lazy(ExhibitPageSourceProvider)
    val apiRepository: ApiRepository by lazy(MyExhibitApiRepositoryProvider)
    val requestCallback: ErrorConsumer = MyExhibitToastCallback(this)
    val resultCallback: ResultConsumer<ResultBase<Any>> = MyExhibitDataCallback(this)

    override fun getLayoutId(): Int = R.layout.activity_my_exhibit

    // id may be null and is passed on as is. When the user is not logged in, only the login toast
    // appears and no request is sent.
    override fun delete(id: String?) {
        val deleteExhibit = {
            apiRepository.deleteExhibits(app.userOid, id, resultCallback, requestCallback)
        }
        if (!CourseRepository.getInstance().isLoggedIn) {
            showToast(this, "请先登录")
        } else deleteExhibit()
    }


    override fun initView() {
        back?.setOnClickListener(MyExhibitBackListener(this))
        // Starts with an empty list; the same adapter is later given to the refresh holder.
        adapter = ExhibitAdapter(activityContext, R.layout.item_my_show, mutableListOf<Any?>())
        adapter.let {
            it.deleteListener = this
            // deleteListener was just set to this, so the delete button is always shown.
            it.showDeleteButton = it.deleteListener != null
        }
        iRefreshViewHolder = RefreshViewHolder(this)
        list?.adapter = adapter
        list?.layoutManager = GridLayoutManager(activityContext, 4)
        list?.addItemDecoration(MyExhibitItemDecoration(this))
        // Refresh, adapter and empty view are set on the holder before createDataDelegate is
        // called.
        delegate = iRefreshViewHolder.apply {
            setRefreshEnabled(true)
            setAdapter(adapter)
            setEmptyView(emptyview)
        }.createDataDelegate()
        (delegate as DataDelegateImpl).also {
            it.dataSource = dataSource
            //触发数据拉取
            it.loadData()
        }
        rightImage.setOnClickListener(MyExhibitToggleListener(this))
    }

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, MyExhibitActivity::class.java))
        }
    }
}
