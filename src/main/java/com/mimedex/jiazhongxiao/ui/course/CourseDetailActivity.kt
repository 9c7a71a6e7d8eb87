/*
 * Shows one course's details in a ViewPager whose pages are a summary text, an optional class
 * schedule list and a list of evaluations. start passes the course oid and a type. initView reads
 * them, builds the schedule list and its adapter, picks a two-page adapter for type 3 and a
 * three-page one otherwise, and requests the course detail. Page changes restyle the three tab
 * labels through selectTab and deselectTab, and in three-page mode selecting page 1 requests the
 * schedule. Network results arrive through listener objects that receive this activity, and every
 * request goes through the single courseModel repository.
 */
package com.mimedex.jiazhongxiao.ui.course

import android.content.Context
import android.content.Intent
import android.support.v4.content.ContextCompat
import android.support.v4.view.PagerAdapter
import android.support.v4.view.ViewPager
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import app.util.setOnDebouncedClickListener
import app.api.repo.ApiRepository
import app.base.BaseActivity
import com.mimedex.jiazhongxiao.base.refresh.impl.ListAdapter
import app.net.NetworkManager
import app.net.ResultConsumer
import app.page.EvaluatePageSource
import app.ui.adapter.EvaluateAdapter
import app.ui.course.listener.CourseDetailOrderCallback as BuyResultCallback
import app.ui.course.listener.ChapterClickListener
import app.ui.course.listener.CourseDetailBuyAction as ClassImmediatelyClickListener
import app.ui.course.listener.CommentItemClickListener
import app.ui.course.listener.CourseDetailTextViewFactory
import app.ui.course.listener.ClassScheduleCallback
import app.ui.course.listener.CourseDetailInfoCallback as CourseResultCallback
import app.ui.course.listener.CurriculumClickListener
import app.ui.course.listener.CourseDetailBackAction as DetailBackClickListener
import app.ui.course.listener.EnterRoomCallback
import app.ui.course.listener.CourseDetailToast as ErrorConsumer
import app.ui.course.listener.CourseErrorCallback as ScheduleErrorConsumer
import app.ui.course.listener.SummaryClickListener
import app.teacher.listeners.RefreshRecyclerView

import com.mimedex.jiazhongxiao.R
import com.mimedex.jiazhongxiao.base.ResultBase
import com.mimedex.jiazhongxiao.data.ClassScheduleInfo
import com.mimedex.jiazhongxiao.data.CourseInfo
import com.mimedex.jiazhongxiao.data.EvaluateInfo
import com.zhy.adapter.recyclerview.base.ViewHolder

class CourseDetailActivity : BaseActivity(), ViewPager.OnPageChangeListener {
    /**
     * Single repository instance used for the course detail, schedule, room and order requests
     * made by this activity.
     */
    private val courseModel = ApiRepository()

    companion object {
        // Both extras are read back in initView under the same keys. Type 3 selects the two-page
        // layout without the curriculum tab.
        fun start(context: Context, oid: String?, type: Int) {
            val intent = Intent(context, CourseDetailActivity::class.java)
            intent.putExtra("Courseoid", oid)
            intent.putExtra("type", type)
            context.startActivity(intent)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_course_detail
    }
    var courseInfo: CourseInfo? = null
    var courseOid: String = ""
    var pageType: Int = 0


    /**
     * Created on first access, which is when page 0 of either pager adapter is built. Both
     * adapters hand back this same view for their first page.
     */
    val textView: TextView by lazy(CourseDetailTextViewFactory(this))


    override fun initView() {
        findViewById<ImageView>(R.id.back)?.setOnDebouncedClickListener(block = DetailBackClickListener(this))
        courseOid = intent.getStringExtra("Courseoid")
        // A missing type defaults to 3, the two-page mode.
        pageType = intent.getIntExtra("type", 3)
        findViewById<TextView>(R.id.classImmediately)?.setOnDebouncedClickListener(block = ClassImmediatelyClickListener(this))

        // scheduleList and adapter are created before the pager adapter is set, because
        // ThreePageAdapter.instantiateItem dereferences scheduleList with !! for page 1.
        scheduleList = RecyclerView(activityContext)
        scheduleList!!.layoutManager = LinearLayoutManager(activityContext)
        adapter = ClassScheduleAdapter(activityContext, ArrayList())

        scheduleList!!.adapter = adapter
        findViewById<ViewPager>(R.id.viewPager)?.adapter = if (pageType == 3) TwoPageAdapter() else ThreePageAdapter()
        findViewById<ViewPager>(R.id.viewPager)?.addOnPageChangeListener(this)
        // Adding the listener does not report the page already shown, so page 0 is selected by
        // hand to style the tabs at start.
        onPageSelected(0)
        // Type 3 has no curriculum page, so its tab is hidden.
        findViewById<TextView>(R.id.curriculum)?.visibility = if (pageType == 3) View.GONE else View.VISIBLE

        findViewById<TextView>(R.id.summary)?.setOnClickListener(SummaryClickListener(this))
        findViewById<TextView>(R.id.curriculum)?.setOnClickListener(CurriculumClickListener(this))
        findViewById<TextView>(R.id.commentitem)?.setOnClickListener(CommentItemClickListener(this))
        // The detail result goes to courseCallback and failures go to errorHandler.
        courseModel.getCourseDetail(courseOid, app.userOid, courseCallback, errorHandler)
    }

    /**
     * Tabs map to pages by mode. With type 3, page 1 is the comment tab. Otherwise page 1 is the
     * curriculum and page 2 the comments. Example: with type 2, position 1 highlights the
     * curriculum tab and requests the schedule again on every visit to that page.
     */
    override fun onPageSelected(position: Int) {
        if (pageType == 3) {
            if (position == 0) {
                selectTab(findViewById(R.id.summary))
                deselectTab(findViewById(R.id.curriculum))
                deselectTab(findViewById(R.id.commentitem))
            } else if (position == 1) {
                deselectTab(findViewById(R.id.summary))
                deselectTab(findViewById(R.id.curriculum))
                selectTab(findViewById(R.id.commentitem))
            }
        } else {
            if (position == 0) {
                selectTab(findViewById(R.id.summary))
                deselectTab(findViewById(R.id.curriculum))
                deselectTab(findViewById(R.id.commentitem))
            } else if (position == 1) {
                deselectTab(findViewById(R.id.summary))
                selectTab(findViewById(R.id.curriculum))
                deselectTab(findViewById(R.id.commentitem))
                courseModel.getClassSchedule(courseOid, ClassScheduleCallback(this), errorHandler)
            } else {
                deselectTab(findViewById(R.id.summary))
                deselectTab(findViewById(R.id.curriculum))
                selectTab(findViewById(R.id.commentitem))
            }
        }
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
    }
    override fun onPageScrollStateChanged(state: Int) {}
    /**
     * Selected tabs use text_black at 10sp and deselected ones use text_gray at 8sp, so the active
     * tab is also larger.
     */
    fun selectTab(tab: TextView) {
        tab.setTextColor(ContextCompat.getColor(activityContext, R.color.text_black))
        tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10f)
        tab.isSelected = true

    }

    fun deselectTab(tab: TextView) {
        tab.setTextColor(ContextCompat.getColor(activityContext, R.color.text_gray))
        tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 8f)
        tab.isSelected = false
    }

    /**
     * Also called by ThreePageAdapter when it builds page 1, so the schedule can be requested when
     * that page is built as well as when it is selected.
     */
    private fun loadSchedule()
    {
        courseModel.getClassSchedule(courseOid,ClassScheduleCallback(this),errorHandler)
    }

    /**
     * Backs the three-page mode: summary text, schedule list and evaluations. Pages 0 and 1 reuse
     * views held by the activity, while page 2 is built anew each time it is instantiated.
     */
    private inner class ThreePageAdapter : PagerAdapter() {
        val pageCount = 3    //页卡数量


        /**
         * POSITION_NONE makes the pager treat every page as gone on a data change and instantiate
         * it again.
         */
        override fun getItemPosition(`object`: Any): Int {
            return POSITION_NONE
        }

        /**
         * instantiateItem returns the page view itself as its key object, so an identity
         * comparison is enough.
         */
        override fun isViewFromObject(view: View, `object`: Any): Boolean {
            return view === `object`
        }

        override fun getCount(): Int {
            // pageCount is fixed at 3 here. The zero guard would report one page rather than none.
            return if (pageCount == 0) 1 else pageCount
        }


        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
            // Detaching matters for the reused textView and scheduleList. Adding a view that still
            // has a parent throws, so it must be removed before it is added again.
            container.removeView(`object` as View)
        }

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val view: View
            if (position == 0) {
                view = textView
            } else if (position == 1) {
                loadSchedule()
                view = scheduleList!!
            }
            else
            {
                // Each build makes a new evaluation list paged by EvaluatePageSource with
                // courseOid as keyword, and refresh starts its first load.
                val itemLayout = RefreshRecyclerView(activityContext, EvaluateAdapter(activityContext, R.layout.item_teacher_comment, ArrayList<EvaluateInfo>()), EvaluatePageSource(NetworkManager.getApi()).apply { this.keyword=courseOid })
                itemLayout.refresh()
                view = itemLayout.holder.convertView
            }
            container.addView(view)
            return view
        }

    }

    /**
     * Two-page mode for type 3: the summary text and the evaluation list, with no schedule page.
     */
    private inner class TwoPageAdapter : PagerAdapter() {
        val pageCount = 2    //页卡数量
        override fun getItemPosition(`object`: Any): Int {
            return POSITION_NONE
        }

        override fun isViewFromObject(view: View, `object`: Any): Boolean {
            return view === `object`
        }

        override fun getCount(): Int {
            return if (pageCount == 0) 1 else pageCount
        }


        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
            container.removeView(`object` as View)
        }

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val view: View
            // Any position other than 0, which can only be 1 given a count of 2, gets the
            // evaluation list.
            if (position == 0) {
                view = textView
            }
            else
            {
                val itemLayout = RefreshRecyclerView(activityContext, EvaluateAdapter(activityContext, R.layout.item_teacher_comment, ArrayList<EvaluateInfo>()), EvaluatePageSource(NetworkManager.getApi()).apply { this.keyword=courseOid })
                itemLayout.refresh()
                view = itemLayout.holder.convertView
            }
            container.addView(view)
            return view
        }

    }
    /**
     * Receives the result of the createOrder request started by buyCourse.
     */
    private val buyCallback: ResultConsumer<ResultBase<String>> = BuyResultCallback(this)

    /**
     * Binds each ClassScheduleInfo row to item_classschedule. Its activity property lets row
     * listeners reach the outer activity.
     */
    inner class ClassScheduleAdapter(context: Context, datas: MutableList<ClassScheduleInfo>) : ListAdapter<ClassScheduleInfo>(context, R.layout.item_classschedule, datas) {
        val activity: CourseDetailActivity get() = this@CourseDetailActivity

        override fun convert(holder: ViewHolder?, schedule: ClassScheduleInfo?, position: Int) {
            // A null holder skips binding. A null schedule leaves the title null, and the click
            // listener then receives null.
            if (holder != null) {
                holder.getView<TextView>(R.id.title)?.text = schedule?.chapterTitile()
                holder.convertView.setOnDebouncedClickListener(block = ChapterClickListener(this, schedule))
            }

        }
    }

    /**
     * Shared failure handler for the course detail, schedule and order requests. Room detail
     * failures go to ScheduleErrorConsumer instead.
     */
    private val errorHandler = ErrorConsumer(this)
    fun startLearning(oid: String?, orderOid: String?, type: Int) {

        // Type 1 means the course is already bought. The curriculum tab is opened and a toast asks
        // the user to pick a chapter. Any other type requests the room details for orderOid.
        if (type == 1) {
            // Clicking the tab programmatically runs its CurriculumClickListener just as a user
            // tap would.
            findViewById<TextView>(R.id.curriculum).performClick()
            showToast("该课程已购买 请选择课程开始学习")
        } else {
            courseModel.getRoomDetail(orderOid, EnterRoomCallback(this), ScheduleErrorConsumer(this))
        }

    }
    /**
     * Places an order for the current course and app.userOid, passing empty strings for the two
     * further arguments.
     */
    fun buyCourse() {
        val userId = app.userOid
        courseModel.createOrder(courseOid, userId, "", "", buyCallback, errorHandler)
    }

    /**
     * Handles the course detail result requested at the end of initView.
     */
    private  val courseCallback: ResultConsumer<ResultBase<CourseInfo>> =CourseResultCallback(this)
    var adapter: ClassScheduleAdapter? = null
    /**
     * Created once in initView and reused as page 1 of ThreePageAdapter. It stays null until then.
     */
    var scheduleList: RecyclerView? = null
}
