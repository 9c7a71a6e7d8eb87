/*
 * Builds the home screen by wiring three debounced header links, an advert banner, two horizontal
 * course lists and two user pagers. It then asks ApiRepository for the home page, and the reply
 * goes to the success or failure callback, each built with this fragment. Reloads are repeated
 * whenever the event bus posts one of two EventKeys strings. initView must run before
 * showPurchasedCourses or showRecommendedCourses, because the course adapters are lateinit. The
 * event bus is registered in initView and released in onDestroy, and the banner turns only between
 * onStart and onStop.
 */
package com.mimedex.jiazhongxiao.ui.main

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.support.annotation.Keep
import android.support.v4.view.PagerAdapter
import android.support.v4.view.ViewPager
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import app.api.repo.ApiRepository
import app.base.BaseFragment
import app.net.ErrorConsumer
import app.net.ResultConsumer
import app.ui.adapter.CourseAdapter
import app.main.callbacks.AdverHolderCreator
import app.main.callbacks.AppointmentClickAction
import app.main.callbacks.AutoScrollTask
import app.main.callbacks.BannerItemClickListener
import app.main.callbacks.CourseBannerClickListener
import app.main.callbacks.CourseClickAction
import app.main.callbacks.CourseItemClickHandler
import app.main.callbacks.HomeBannerHolderCreator
import app.main.callbacks.HomeDataCallback
import app.main.callbacks.HomeToastCallback
import app.main.callbacks.TeacherClickAction
import app.main.callbacks.TeacherClickListener
import app.core.EventKeys

import app.util.setOnDebouncedClickListener as clickThrottle
import app.util.loadImage

import com.bigkoo.convenientbanner.ConvenientBanner
import com.mimedex.jiazhongxiao.R
import com.mimedex.jiazhongxiao.base.ResultBase
import com.mimedex.jiazhongxiao.data.AdverInfo
import com.mimedex.jiazhongxiao.data.HomePageRespone
import com.mimedex.jiazhongxiao.data.ICourse
import com.mimedex.jiazhongxiao.data.IUser
import com.zhy.adapter.recyclerview.base.ViewHolder

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 首页
 */
class HomeFragment : BaseFragment() {
    override fun getLayoutId(): Int {
        return R.layout.fragment_home
    }

    override fun initView() {
        registerEventBus()

        // Each header link gets the debounced click extension imported as clickThrottle, with an
        // action object constructed from this fragment.
        view?.findViewById<TextView>(R.id.purchasedCourses)?.clickThrottle(block = AppointmentClickAction(this))
        view?.findViewById<TextView>(R.id.viewAllTeachers)?.clickThrottle(block = TeacherClickAction(this))
        view?.findViewById<TextView>(R.id.moreCourses)?.clickThrottle(block = CourseClickAction(this))
        // The banner starts with an empty page list so it can be shown before data arrives.
        // setBanner later replaces both its pages and its click listener.
        banner = view?.findViewById<View>(R.id.banner1) as ConvenientBanner<AdverInfo>
        banner?.run {
            setPages(HomeBannerHolderCreator(), arrayListOf<AdverInfo>())
            // Inside run, this is the banner rather than the fragment, so the listener is handed
            // the banner.
            setOnItemClickListener(CourseBannerClickListener(this))
        }
        view?.findViewById<RecyclerView>(R.id.recommendedCourseList)
            ?.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        // context!! requires the fragment to be attached when initView runs.
        courseAdapter = CourseAdapter(context!!, R.layout.item_subject, arrayListOf<ICourse>())
        view?.findViewById<RecyclerView>(R.id.recommendedCourseList)
            ?.adapter = courseAdapter

        view?.findViewById<RecyclerView>(R.id.purchasedCourse)
            ?.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        purchasedCourseAdapter = CourseAdapter(context!!, R.layout.item_subject, arrayListOf<ICourse>())
        view?.findViewById<RecyclerView>(R.id.purchasedCourse)?.adapter = purchasedCourseAdapter

        // Both course lists share one click handler, so taps are treated alike whichever list they
        // come from.
        courseAdapter.listener = itemClickListener
        purchasedCourseAdapter.listener = itemClickListener

        // Both pager adapters are created when the fields initialise, with empty lists.
        view?.findViewById<ViewPager>(R.id.teacherViewPager)?.adapter = teacherAdapter
        view?.findViewById<ViewPager>(R.id.studentViewPager)?.adapter = studentAdapter

        // This is the first load. Later reloads from updateUI reuse the same two callback objects.
        presenter.getHomePage(app.userOid, successCallback, failureCallback)
    }

    /**
     * The event bus delivers any String event on the main thread, but only the change event and
     * the order-list event trigger a reload.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun updateUI(userStatusChange: String) {
        if (EventKeys.getChangeEvent() == userStatusChange || EventKeys.getOrderListEvent() == userStatusChange) {
            presenter.getHomePage(app.userOid, successCallback, failureCallback)
        }
    }

    /**
     * Moves to the next student page, wrapping back to the first one.
     */
    fun nextStudentIndex(): Int {
        val size = homePage?.studentInfo?.size ?: 0
        // With 3 students the index steps 0→1→2→0. With none, the index is left unchanged and
        // returned as it is.
        if (size > 0) {
            if (studentIndex < size - 1) {
                studentIndex++
            } else {
                studentIndex = 0
            }
        }
        return studentIndex
    }

    /**
     * Moves to the next teacher page, wrapping back to the first one.
     */
    fun nextTeacherIndex(): Int {
        val size = homePage?.teacherInfo?.size ?: 0
        // The same wrap-around applies here: with 2 teachers the index goes 0→1→0, and it stays
        // put when the list is empty or homePage is null.
        if (size > 0) {
            if (teacherIndex < size - 1) {
                teacherIndex++
            } else {
                teacherIndex = 0
            }
        }
        return teacherIndex
    }

    /**
     * This is an inner class so it can reach the fragment's context, and homeFragment exposes the
     * enclosing instance.
     */
    inner class UserPagerAdapter(val items: MutableList<IUser>) : PagerAdapter() {
        val homeFragment: HomeFragment get() = this@HomeFragment

        override fun getCount(): Int {
            return items.size
        }

        override fun isViewFromObject(view: View, `object`: Any): Boolean {
            // The page key is the very view returned by instantiateItem, so an identity check
            // matches it.
            return view === `object`
        }

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            // A fresh HomeItemLayout is built every time a page is instantiated, and no views are
            // recycled.
            val homeItemLayout = HomeItemLayout(context!!)
            val user = items[position]
            homeItemLayout.updateUI(user)
            // Here this is the adapter, so the listener receives the adapter together with the
            // user of that page.
            homeItemLayout.holder.convertView.setOnClickListener(TeacherClickListener(this, user))
            // The holder's convertView is what is added and returned, not the HomeItemLayout
            // itself. The container keeps it until destroyItem removes it.
            container.addView(homeItemLayout.holder.convertView)
            return homeItemLayout.holder.convertView
        }

        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
            // This cast holds because instantiateItem always returns a View.
            container.removeView(`object` as View)
        }
    }

    fun setBanner(advers: List<AdverInfo>?) {
        banner?.run {
            // A null list becomes an empty page set, and the page holder changes from
            // HomeBannerHolderCreator to AdverHolderCreator.
            setPages(AdverHolderCreator(), advers ?: arrayListOf())
            // The listener receives the banner, the fragment and the original list, which may be
            // null.
            setOnItemClickListener(BannerItemClickListener(this, this@HomeFragment, advers))
        }
    }

    fun showPurchasedCourses(datas: List<ICourse?>) {
        // The whole list reference is swapped and then fully redrawn, with no diffing.
        purchasedCourseAdapter.mDatas = datas
        purchasedCourseAdapter.notifyDataSetChanged()
    }

    fun showRecommendedCourses(datas: List<ICourse?>) {
        courseAdapter.mDatas = datas
        courseAdapter.notifyDataSetChanged()
    }

    @Keep
    class HomeItemLayout(context: Context) : FrameLayout(context) {
        var holder: ViewHolder

        init {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            holder = ViewHolder.createViewHolder(context, this, R.layout.item_layout_home_user)
        }

        fun updateUI(user: IUser) {
            // getView results are null-checked, so any field missing from the layout is simply
            // skipped.
            holder.getView<TextView>(R.id.userSummary)?.run {
                text = user.userSummary
            }
            holder.getView<TextView>(R.id.userName)?.run {
                text = user.userName
            }
            // loadImage is the extension imported from app.util.
            holder.getView<ImageView>(R.id.userAvatar)?.run { loadImage(user.headeImage) }
        }
    }

    override fun releaseView() {
    }

    override fun onDestroy() {
        super.onDestroy()
        // This pairs with registerEventBus in initView.
        unregisterEventBus()
    }

    override fun onStart() {
        super.onStart()
        // The banner advances every 3000 ms while the fragment is started, and onStop halts it.
        banner?.startTurning(3000L)
    }

    override fun onStop() {
        super.onStop()
        banner?.stopTurning()
    }

    private var banner: ConvenientBanner<AdverInfo>? = null
    /**
     * The handler is bound to the main looper, so runnables posted through it run on the UI
     * thread.
     */
    val handler = Handler(Looper.getMainLooper())
    /**
     * A null homePage counts as zero students and zero teachers in the index methods.
     */
    var homePage: HomePageRespone? = null
    private var studentIndex = 0
    private var teacherIndex = 0
    val autoScrollTask: Runnable = AutoScrollTask(this)
    private lateinit var courseAdapter: CourseAdapter
    private lateinit var purchasedCourseAdapter: CourseAdapter
    private val itemClickListener = CourseItemClickHandler(this)
    val teacherAdapter = UserPagerAdapter(arrayListOf())
    val studentAdapter = UserPagerAdapter(arrayListOf())
    private val presenter = ApiRepository()
    /**
     * Both callbacks are created once per fragment instance and shared by every getHomePage call.
     */
    private val successCallback: ResultConsumer<ResultBase<HomePageRespone>> = HomeDataCallback(this)
    private val failureCallback: ErrorConsumer = HomeToastCallback(this)
}
