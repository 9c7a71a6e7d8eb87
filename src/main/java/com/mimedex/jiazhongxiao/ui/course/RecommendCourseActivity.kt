/*
 * Shows the courses of one advert in a horizontal list. start passes the advert oid under the
 * "searchText" key. initView reads it, sets up the RecyclerView with a CourseAdapter, an item
 * listener and a spacing decoration, and then calls loadCourses. Loading requires a logged-in
 * CourseRepository and hands results and failures to listener objects that receive this activity.
 */
package com.mimedex.jiazhongxiao.ui.course

import android.content.Context
import android.content.Intent
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.widget.ImageView

import app.api.repo.ApiRepository
import app.base.BaseActivity
import app.core.CourseRepository
import app.ui.adapter.CourseAdapter
import app.ui.course.listener.RecommendCourseSpacingDecoration as CourseItemDecoration
import app.ui.course.listener.RecommendCourseItemClick as CourseItemListener
import app.ui.course.listener.RecommendCourseCallback as CourseListConsumer
import app.ui.course.listener.RecommendCourseToast as CourseListErrorConsumer
import app.ui.course.listener.RecommendCourseBackClick as RecommendBackClickListener

import com.mimedex.jiazhongxiao.R
import com.mimedex.jiazhongxiao.data.CourseInfo

/**
 * Lists horizontally the courses of the advert whose oid is passed to start.
 */
class RecommendCourseActivity : BaseActivity() {
    override fun getLayoutId(): Int {
        return R.layout.activity_course
    }


    /**
     * Assigned in initView. Reading it earlier throws because it is lateinit.
     */
    lateinit var courseAdapter: CourseAdapter
    /**
     * Built once when the activity is constructed and added to the list in initView.
     */
    private val itemDecoration: RecyclerView.ItemDecoration = CourseItemDecoration(this)
    private val courseModel = ApiRepository()
    private var userId = ""
    private var adverOid: String? = ""
    /**
     * When the user is not logged in, only a toast is shown and no request is made. Otherwise
     * userId falls back to an empty string if app.userOid is null.
     */
    fun loadCourses(reload: Boolean) {

        val repo = CourseRepository.getInstance()
        if (!repo.isLoggedIn) {
            showToast("请先登录")

            return
        }
        userId = app.userOid ?: ""
        courseModel.getAdvertCourses(adverOid, userId, CourseListConsumer(this), CourseListErrorConsumer(this))
    }

    companion object {
        /**
         * The oid is stored under "searchText", the key initView reads.
         */
        fun start(context: Context, adverOid: String) {
            val intent = Intent(context, RecommendCourseActivity::class.java)
            intent.putExtra("searchText", adverOid)
            context.startActivity(intent)
        }
    }
    override fun initView() {
        findViewById<ImageView>(R.id.back)?.setOnClickListener(RecommendBackClickListener(this))
        // getStringExtra returns null when the extra is missing, and that null is passed on to
        // getAdvertCourses.
        adverOid = intent.getStringExtra("searchText")
        findViewById<RecyclerView>(R.id.recycleView).apply {
            layoutManager = LinearLayoutManager(activityContext, LinearLayoutManager.HORIZONTAL, false)
        }

        // Starts empty. Clicks on items go to CourseItemListener, which receives this activity.
        this.courseAdapter = CourseAdapter(activityContext, R.layout.item_course, ArrayList<CourseInfo>())
        this.courseAdapter.listener = CourseItemListener(this)
        findViewById<RecyclerView>(R.id.recycleView).adapter = courseAdapter

        findViewById<RecyclerView>(R.id.recycleView).addItemDecoration(itemDecoration)
        // First load, run once the adapter and decoration are attached to the list.
        loadCourses(false)
    }
}
