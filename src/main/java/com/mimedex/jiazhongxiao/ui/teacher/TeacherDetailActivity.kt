/*
 * Shows one teacher's details together with a two-page ViewPager, where page 0 lists courses and
 * page 1 lists evaluations. initView reads the teacher id, wires the click listeners, installs
 * TeacherPagerAdapter, highlights the first tab, and then requests the teacher details through the
 * callback fields. onPageSelected keeps the two tab labels in step with the visible page. Each
 * page builds its own RefreshRecyclerView over a page source whose keyword is set to teacherId.
 */
package com.mimedex.jiazhongxiao.ui.teacher

import android.content.Context
import android.content.Intent
import android.support.v4.content.ContextCompat
import android.support.v4.view.PagerAdapter
import android.support.v4.view.ViewPager
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.api.repo.ApiRepository
import app.base.BaseActivity
import app.net.NetworkManager
import app.net.ErrorConsumer
import app.net.ResultConsumer
import app.page.CoursePageSource
import app.page.TeacherEvaluatePageSource
import app.ui.adapter.CourseAdapter
import app.ui.adapter.EvaluateAdapter
import app.teacher.listeners.CourseItemClickListener
import app.teacher.listeners.RefreshRecyclerView
import app.teacher.listeners.CourseTabClickListener
import app.teacher.listeners.CommentTabClickListener
import app.teacher.listeners.TeacherDetailBackListener
import app.teacher.listeners.TeacherDetailErrorCallback
import app.teacher.listeners.TeacherDetailInfoCallback
import app.teacher.listeners.TrialCoursePlayListener
import com.mimedex.jiazhongxiao.R
import com.mimedex.jiazhongxiao.base.ResultBase
import com.mimedex.jiazhongxiao.data.EvaluateInfo
import com.mimedex.jiazhongxiao.data.TeacherInfo
import kotlinx.android.synthetic.main.activity_teacher_detail.*

class TeacherDetailActivity : BaseActivity(), ViewPager.OnPageChangeListener {
    var teacherName = ""
    var teacherId = ""
    var recourseFile: String? = null
    // Created once per activity and reused for the detail request.
    private val teacherCallback: ResultConsumer<ResultBase<TeacherInfo>> = TeacherDetailInfoCallback(this)
    private val errorCallback: ErrorConsumer = TeacherDetailErrorCallback(this)

    companion object {
        @JvmStatic
        fun start(context: Context, id: String) {
            val intent = Intent(context, TeacherDetailActivity::class.java)
            intent.putExtra("id", id)
            context.startActivity(intent)
        }
    }

    private val presenter = ApiRepository()
    //选中时使用

    fun activateTab(view: TextView) {
        with(view) {
            setTextColor(ContextCompat.getColor(activityContext, R.color.text_black))
            textSize = 10f
            isSelected = true
        }
    }

    //按钮点击或滑动取消时使用
    fun deactivateTab(view: TextView) {
        with(view) {
            setTextColor(ContextCompat.getColor(activityContext, R.color.text_gray))
            textSize = 8f
            isSelected = false
        }
    }

    // 初始化 UI / ViewPager / 数据
    override fun initView() {
        // This must be set before the pager adapter is installed, because each page uses teacherId
        // as its keyword.
        teacherId = intent.getStringExtra("id")
        back?.setOnClickListener(TeacherDetailBackListener(this))
        onlineConsultation.setOnClickListener(TrialCoursePlayListener(this))
        courseitem?.setOnClickListener(CourseTabClickListener(this))
        commentitem?.setOnClickListener(CommentTabClickListener(this))
        viewPager.adapter = TeacherPagerAdapter()
        viewPager.addOnPageChangeListener(this)
        // Called by hand because adding a page change listener does not report the page that is
        // already showing.
        onPageSelected(0)
        presenter.getTeacherDetail(teacherId, teacherCallback, errorCallback)
    }

    override fun onPageSelected(position: Int) {
        // Page 0 is the course tab, and any other position counts as the comment tab.
        if (position == 0) {
            activateTab(courseitem)
            deactivateTab(commentitem)
        } else {
            activateTab(commentitem)
            deactivateTab(courseitem)
        }
    }

    // Left empty because only page selection changes the tabs.
    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

    }

    override fun onPageScrollStateChanged(state: Int) {

    }

    inner class TeacherPagerAdapter : PagerAdapter() {
        /**
         * Gives holders of this adapter access to the enclosing activity.
         */
        val activity: TeacherDetailActivity get() = this@TeacherDetailActivity

        override fun destroyItem(container: ViewGroup, position: Int, view: Any) {
            container.removeView(view as View)
        }

        override fun getCount(): Int {
            // The count is fixed at 2; the when would only turn 0 into 1, so 2 is returned.
            val count = 2
            return when (count) {
                0 -> 1
                else -> count
            }
        }

        override fun getItemPosition(view: Any): Int {
            // POSITION_NONE makes the pager drop its pages on a data change and build them again
            // through instantiateItem.
            return POSITION_NONE
        }

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val itemView: View
            when (position) {
                0 -> {
                    // A new page source is made every time a page is built, so a rebuilt page
                    // loads again from the start.
                    val pageSource = CoursePageSource(NetworkManager.getApi())
                    pageSource.keyword = teacherId
                    val adapter = CourseAdapter(activityContext, R.layout.item_teacher_subject, ArrayList<Any?>())
                    // Here this is the pager adapter, not the activity.
                    adapter.listener = CourseItemClickListener(this)
                    val recyclerView = RefreshRecyclerView(activityContext, adapter, pageSource)
                    // refresh starts the first load for the page.
                    recyclerView.refresh()
                    itemView = recyclerView.holder.convertView
                }
                else -> {
                    val pageSource = TeacherEvaluatePageSource(NetworkManager.getApi())
                    pageSource.keyword = teacherId
                    val adapter = EvaluateAdapter(activityContext, R.layout.item_teacher_comment, ArrayList<EvaluateInfo>())
                    val recyclerView = RefreshRecyclerView(activityContext, adapter, pageSource)
                    recyclerView.refresh()
                    itemView = recyclerView.holder.convertView
                }
            }
            // The same view is added and returned, because isViewFromObject matches pages by
            // identity.
            container.addView(itemView)
            return itemView
        }

        override fun isViewFromObject(view: View, any: Any): Boolean {
            return view === any
        }
    }


    override fun getLayoutId() = R.layout.activity_teacher_detail
}
