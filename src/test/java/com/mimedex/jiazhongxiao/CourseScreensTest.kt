package com.mimedex.jiazhongxiao

import android.app.Activity
import android.content.Intent
import android.support.v4.view.ViewPager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import app.api.repo.ApiRepository
import app.core.CourseRepository
import app.core.ExtraKeys
import com.baijiayun.live.ui.LiveRoomActivity
import com.mimedex.jiazhongxiao.data.CourseInfo
import com.mimedex.jiazhongxiao.data.OrderInfo
import com.mimedex.jiazhongxiao.ui.course.AnimPlayActivity
import com.mimedex.jiazhongxiao.ui.course.ConfirmOrderActivity
import com.mimedex.jiazhongxiao.ui.course.CourseActivity
import com.mimedex.jiazhongxiao.ui.course.CourseDetailActivity
import com.mimedex.jiazhongxiao.ui.course.RecommendCourseActivity
import com.mimedex.jiazhongxiao.ui.main.XQWebViewActivity
import com.mimedex.jiazhongxiao.ui.teacher.SelectClassTimeActivity
import com.mimedex.jiazhongxiao.ui.teacher.TeacherDetailActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowListPopupWindow
import org.robolectric.shadows.ShadowToast
import java.io.IOException

/**
 * Drives the course screens end to end against the test server. Each test registers a student,
 * opens a screen with Robolectric and clicks its views. It then waits until the adapters or the
 * started intents show what the server sent back. The companion helpers open an activity from
 * typed extras, pick from a spinner's popup, and wait for a started activity. They also bind a
 * RecyclerView row so it can be clicked. Purchases are paid through the repository after the
 * server grants credit, and the detail screen is reopened to show the bought state.
 */
class CourseScreensTest : AppTest() {
    companion object {
        inline fun <reified T : Activity> open(vararg extras: Pair<String, Any?>): T {
            val intent = Intent(App.instance, T::class.java)
            // Only Int and String or null extras are supported; any other value fails the String
            // cast.
            extras.forEach { (key, value) -> if (value is Int) intent.putExtra(key, value) else intent.putExtra(key, value as String?) }
            return Robolectric.buildActivity(T::class.java, intent).setup().get()
        }

        /** Picks the spinner's item of that text from its drop-down. */
        fun pick(spinner: View, text: String) {
            spinner.performClick()
            val popup = ShadowListPopupWindow.getLatestListPopupWindow()
            // Clicks the first position whose adapter item equals text; first throws if no item
            // matches.
            popup.performItemClick((0 until popup.listView!!.adapter.count).first { popup.listView!!.adapter.getItem(it) == text })
        }

        /** The activity that the screen started last (class name to extras), once it has started one. */
        fun started(screen: Activity): Intent {
            // Waits because a click may start its activity only after a request returns;
            // nextStartedActivity then takes the intent off Robolectric's record.
            waitFor { shadowOf(screen).peekNextStartedActivity() != null }
            return shadowOf(screen).nextStartedActivity
        }

        /** A row of the list as its adapter binds it. */
        @Suppress("UNCHECKED_CAST")
        fun row(list: RecyclerView, position: Int): View {
            val adapter = list.adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>
            // A fresh holder is created and bound for the position, so the row has the adapter's
            // current data and click listeners without the list being laid out.
            val holder = adapter.createViewHolder(list, adapter.getItemViewType(position))
            adapter.bindViewHolder(holder, position)
            return holder.itemView
        }
    }

    private val repo = ApiRepository()

    @Test
    fun courseListFiltersSearchesLoadsMoreAndOpensARow() {
        newStudent()
        // The screen opens only after CourseRepository holds 2 course types and 3 entries in
        // courseInfoMap.
        waitFor { CourseRepository.instance.courseTypes.size == 2 && CourseRepository.instance.courseInfoMap.size == 3 }
        val screen = open<CourseActivity>("searchText" to "")
        fun shown() = screen.courseAdapter.datas.map { (it as CourseInfo).courseOid }
        // Each pick refilters on the server: the grade pick leaves C3 and C4, adding the subject
        // leaves C4, and picking the grade header drops the grade filter, giving C2 and C4.
        waitFor { shown() == listOf("C1", "C2", "C3", "C4") }
        pick(screen.findViewById(R.id.grade), "初中")
        waitFor { shown() == listOf("C3", "C4") }
        pick(screen.findViewById(R.id.subject), "数学")
        waitFor { shown() == listOf("C4") }
        pick(screen.findViewById(R.id.grade), "年级")
        waitFor { shown() == listOf("C2", "C4") }

        // One course per page, so the search shows only C2 and the idle scroll event loads page
        // two and appends C4.
        screen.pageSize = 1
        screen.findViewById<EditText>(R.id.edit_query).apply { setText("数学") }.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        waitFor { shown() == listOf("C2") }
        val list = screen.findViewById<RecyclerView>(R.id.recycleView)
        screen.scrollListener.onScrollStateChanged(list, RecyclerView.SCROLL_STATE_IDLE)
        waitFor { shown() == listOf("C2", "C4") }
        // Row 1 is C4, which must reach the detail screen through its Courseoid extra.
        row(list, 1).performClick()
        val detail = started(screen)
        assertEquals(CourseDetailActivity::class.java.name to "C4", detail.component!!.className to detail.getStringExtra("Courseoid"))
    }

    @Test
    fun recommendedCoursesOfABanner() {
        newStudent()
        val screen = open<RecommendCourseActivity>("searchText" to "A1")
        waitFor { screen.courseAdapter.datas.map { (it as CourseInfo).courseOid } == listOf("C1", "C2") }
    }

    @Test
    fun courseDetailBuysThenPlaysChaptersByTheirTypeAndOpensTheTeacher() {
        val user = newStudent()
        var screen = open<CourseDetailActivity>("Courseoid" to "C1", "type" to 1)
        waitFor { screen.courseInfo != null }
        assertEquals("小学语文阅读" to "王老师", screen.findViewById<TextView>(R.id.courseName).text.toString() to screen.findViewById<TextView>(R.id.teacherName).text.toString())
        screen.findViewById<View>(R.id.curriculum).performClick()
        waitFor { screen.adapter!!.itemCount == 2 }
        row(screen.scheduleList!!, 0).performClick()
        // Before purchase, a chapter click starts nothing.
        assertNull(shadowOf(screen).peekNextStartedActivity())

        screen.findViewById<View>(R.id.classImmediately).performClick()
        val confirm = started(screen)
        assertEquals(ConfirmOrderActivity::class.java.name, confirm.component!!.className)
        // Credit is granted first so paying the order created by the buy button succeeds; the
        // detail screen is then reopened and waits for isBuy 2.
        server.credit(user.userOid, 4, 0)
        result<Any> { ok, err -> repo.payOrder(confirm.getStringExtra("orderOid"), ok, err) }

        screen = open("Courseoid" to "C1", "type" to 1)
        waitFor { screen.courseInfo?.isBuy == 2 }
        screen.findViewById<View>(R.id.classImmediately).performClick()
        // On a bought course the same button switches the pager to its second page instead of
        // starting an activity.
        assertEquals(1, screen.findViewById<ViewPager>(R.id.viewPager).currentItem)
        waitFor { screen.adapter!!.itemCount == 2 }
        row(screen.scheduleList!!, 0).performClick()
        val video = started(screen)
        // Chapter rows open by their type: the first plays a video in AnimPlayActivity and the
        // second shows a page in XQWebViewActivity, both served from the server's files.
        assertEquals(AnimPlayActivity::class.java.name to server.url() + "/files/c1-1.mp4", video.component!!.className to video.getStringExtra(ExtraKeys.urlKey))
        row(screen.scheduleList!!, 1).performClick()
        val page = started(screen)
        assertEquals(XQWebViewActivity::class.java.name to server.url() + "/files/c1-2.html", page.component!!.className to page.getStringExtra("URL"))
        screen.findViewById<View>(R.id.teacherName).performClick()
        val teacher = started(screen)
        assertEquals(TeacherDetailActivity::class.java.name to "TE1", teacher.component!!.className to teacher.getStringExtra("id"))

        val oneToOne = open<CourseDetailActivity>("Courseoid" to "C4", "type" to 3)
        waitFor { oneToOne.courseInfo != null }
        oneToOne.findViewById<View>(R.id.classImmediately).performClick()
        val times = started(oneToOne)
        // A type 3 course sends the same button to the class-time picker with the course id and a
        // multipleNum of 1.
        assertEquals(listOf(SelectClassTimeActivity::class.java.name, "C4", "1"), listOf(times.component!!.className, times.getStringExtra("courseOid"), times.getStringExtra("multipleNum")))
    }

    @Test
    fun confirmOrderPaysOnlyWithTheHoursAndShowsErrors() {
        val user = newStudent()
        val order = result<String> { ok, err -> repo.createOrder("C2", user.userOid, "", "", ok, err) }.obj
        var screen = open<ConfirmOrderActivity>("orderOid" to order)
        waitFor { screen.orderInfo != null }
        // Without credit the balance notice is visible, and pay only shows a toast.
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.tvInsufficientBalance).visibility)
        screen.findViewById<View>(R.id.pay).performClick()
        assertEquals("余额不足!请先充值", ShadowToast.getTextOfLatestToast())
        // An IOException fed to the screen's error callback shows the network toast.
        screen.callback.accept(IOException())
        assertEquals("检查网络连接", ShadowToast.getTextOfLatestToast())

        server.credit(user.userOid, 6, 0)
        // After credit is granted, a reopened screen pays and finishes, and the order detail then
        // reports status 2.
        screen = open("orderOid" to order)
        waitFor { screen.orderInfo != null }
        assertEquals("小学数学思维", screen.findViewById<TextView>(R.id.courseName).text.toString())
        screen.findViewById<View>(R.id.pay).performClick()
        waitFor { screen.isFinishing }
        assertEquals(2, result<OrderInfo> { ok, err -> repo.getOrderDetail(order, ok, err) }.obj.orderStatus)
    }

    @Test
    fun aBoughtLiveCourseEntersItsRoomWithTheUsersName() {
        val user = newStudent()
        server.credit(user.userOid, 6, 0)
        val order = result<String> { ok, err -> repo.createOrder("C2", user.userOid, "", "", ok, err) }.obj
        result<Any> { ok, err -> repo.payOrder(order, ok, err) }
        val screen = open<CourseDetailActivity>("Courseoid" to "C2", "type" to 2)
        waitFor { screen.courseInfo?.isBuy == 2 }
        screen.findViewById<View>(R.id.classImmediately).performClick()
        val room = started(screen)
        // The live room gets the course's room code and the logged-in user's name as extras.
        assertEquals(listOf(LiveRoomActivity::class.java.name, "room-c2", user.userName), listOf(room.component!!.className, room.getStringExtra("code"), room.getStringExtra("name")))
    }
}
