/*
 * Drives the teacher screens through their views, using CourseScreensTest's open, pick, row and
 * started helpers. The list test filters by grade and subject, searches with a page size of two,
 * loads the next page through the load-more listener, and opens a teacher's detail. The detail
 * test checks the course and review pages and the trial lesson. The time test picks weekly and
 * dated slots, submits an order, reads it back from the API and checks that ConfirmOrderActivity
 * shows the slot.
 */
package com.mimedex.jiazhongxiao

import android.os.Looper
import android.support.v4.view.ViewPager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.RatingBar
import android.widget.Spinner
import android.widget.TextView
import app.core.CourseRepository
import app.core.ExtraKeys
import com.mimedex.jiazhongxiao.CourseScreensTest.Companion.open
import com.mimedex.jiazhongxiao.CourseScreensTest.Companion.pick
import com.mimedex.jiazhongxiao.CourseScreensTest.Companion.row
import com.mimedex.jiazhongxiao.CourseScreensTest.Companion.started
import com.mimedex.jiazhongxiao.data.CourseInfo
import com.mimedex.jiazhongxiao.data.EvaluateInfo
import com.mimedex.jiazhongxiao.data.TeacherInfo
import com.mimedex.jiazhongxiao.ui.course.AnimPlayActivity
import com.mimedex.jiazhongxiao.ui.course.ConfirmOrderActivity
import com.mimedex.jiazhongxiao.ui.teacher.SelectClassTimeActivity
import com.mimedex.jiazhongxiao.ui.teacher.TeacherActivity
import com.mimedex.jiazhongxiao.ui.teacher.TeacherDetailActivity
import app.teacher.listeners.TeacherLoadMoreListener
import com.zhy.adapter.recyclerview.CommonAdapter
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import java.util.Calendar

class TeacherScreensTest : AppTest() {
    @Test
    fun teacherListFiltersSearchesPagesAndOpensATeacher() {
        newStudent()
        waitFor { CourseRepository.instance.courseTypes.size == 2 }
        // An empty searchText shows all three teachers, TE1 to TE3, before any filter is picked.
        val screen = open<TeacherActivity>("searchText" to "")
        fun shown() = screen.teacherAdapter.datas.map { (it as TeacherInfo).oid }
        waitFor { shown() == listOf("TE1", "TE2", "TE3") }
        pick(screen.findViewById(R.id.grade), "小学")
        waitFor { shown() == listOf("TE1", "TE2") }
        pick(screen.findViewById(R.id.subject), "数学")
        waitFor { shown() == listOf("TE2") }
        // Picking the grade placeholder 年级 drops only the grade filter. 数学 still holds, so TE2
        // stays alone until 科目 is picked as well.
        pick(screen.findViewById(R.id.grade), "年级")
        waitFor { shown() == listOf("TE2") }
        pick(screen.findViewById(R.id.subject), "科目")
        waitFor { shown() == listOf("TE1", "TE2", "TE3") }

        // With pageSize 2, the search returns the first two teachers, and TE3 comes only with the
        // next page.
        screen.pageSize = 2
        screen.findViewById<EditText>(R.id.edit_query).apply { setText("老师") }.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        waitFor { shown() == listOf("TE1", "TE2") }
        val list = screen.findViewById<RecyclerView>(R.id.recycleView)
        // Calling the listener with SCROLL_STATE_IDLE appends TE3 after the two teachers already
        // shown.
        TeacherLoadMoreListener(screen).onScrollStateChanged(list, RecyclerView.SCROLL_STATE_IDLE)
        waitFor { shown() == listOf("TE1", "TE2", "TE3") }
        // Row 1 is TE2. Its cancel view starts the detail screen with TE2 as the id extra.
        row(list, 1).findViewById<View>(R.id.cancel).performClick()
        val detail = started(screen)
        assertEquals(TeacherDetailActivity::class.java.name to "TE2", detail.component!!.className to detail.getStringExtra("id"))
    }

    @Test
    fun teacherDetailShowsInfoCoursesReviewsAndPlaysTheTrialLesson() {
        val screen = open<TeacherDetailActivity>("id" to "TE2")
        waitFor { screen.findViewById<TextView>(R.id.teacherName).text.toString() == "李老师" }
        val pager = screen.findViewById<ViewPager>(R.id.viewPager)
        fun page(i: Int) = (pager.getChildAt(i).findViewById<RecyclerView>(R.id.recycler_view).adapter as CommonAdapter<*>).datas
        // Page 0 holds the teacher's courses and page 1 the reviews, and the test waits until both
        // are filled.
        waitFor { pager.childCount == 2 && page(0).size == 2 && page(1).size == 1 }
        assertEquals(listOf("C2", "C4") to "很有耐心", page(0).map { (it as CourseInfo).courseOid } to (page(1)[0] as EvaluateInfo).content)
        assertEquals(4f, row(pager.getChildAt(1).findViewById(R.id.recycler_view), 0).findViewById<RatingBar>(R.id.ratingBar).rating)
        // Tapping the reviews entry switches the pager to page 1.
        screen.findViewById<View>(R.id.commentitem).performClick()
        assertEquals(1, pager.currentItem)
        // This view starts AnimPlayActivity on the teacher's trial video under the server's files
        // path.
        screen.findViewById<View>(R.id.onlineConsultation).performClick()
        val trial = started(screen)
        assertEquals(AnimPlayActivity::class.java.name to server.url() + "/files/trial2.mp4", trial.component!!.className to trial.getStringExtra(ExtraKeys.urlKey))
    }

    @Test
    fun classTimesByWeekAndByDateMakeAnOrder() {
        val user = newStudent()
        val screen = open<SelectClassTimeActivity>("minCount" to 2, "courseOid" to "C4", "multipleNum" to "1")
        fun text(id: Int) = screen.findViewById<TextView>(id).text.toString()
        fun list(id: Int) = screen.findViewById<RecyclerView>(id)
        // Total hours start at minCount, which is 2, and picking the duration spinner's second
        // entry raises them to 4.
        assertEquals("2", text(R.id.totalClassHours))
        screen.findViewById<Spinner>(R.id.duration).setSelection(1)
        // The spinner reports a new selection through the main looper, so the looper is idled
        // before the total is read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("4", text(R.id.totalClassHours))
        // A course that gives no multiple counts its hours once.
        assertEquals("2", open<SelectClassTimeActivity>("minCount" to 2, "courseOid" to "C4").findViewById<TextView>(R.id.totalClassHours).text.toString())

        row(list(R.id.week), 2).performClick()
        // The weekday labels are blank in the code, so the weekly tab can't name its day to the server.
        assertEquals(listOf(""), screen.selectDayAdapter!!.datas.map { it.weekName })

        // tvCustomize switches to picking by date, and the course's two dated schedules load
        // first.
        screen.findViewById<View>(R.id.tvCustomize).performClick()
        waitFor { screen.dateSchedules.size == 2 }
        val now = Calendar.getInstance()
        // Months are counted as year*12+month with January as 0, so the target of March 2027 is
        // 2027*12+2. From January of the year before, that is 14 clicks.
        repeat(2027 * 12 + 2 - (now.get(Calendar.YEAR) * 12 + now.get(Calendar.MONTH))) { screen.findViewById<View>(R.id.imageNextMonth).performClick() }
        assertEquals("2027年3月", text(R.id.tv_title))
        val calendar = screen.findViewById<ViewGroup>(R.id.mCalendarView)
        (0 until calendar.childCount).map { calendar.getChildAt(it) as TextView }.first { it.text == "10" }.performClick()
        waitFor { screen.timeAdapter!!.itemCount == 2 }
        // Tapping tvMoney on the second time row adds TS2 to tsOids, and deleting it from the
        // chosen list empties tsOids again, so it is tapped once more before submitting.
        row(list(R.id.tvTimeRecycleview), 1).findViewById<View>(R.id.tvMoney).performClick()
        assertEquals("TS2", screen.tsOids)
        row(list(R.id.subjectRecycleView), 0).findViewById<View>(R.id.delete).performClick()
        assertEquals("", screen.tsOids)
        row(list(R.id.tvTimeRecycleview), 1).findViewById<View>(R.id.tvMoney).performClick()
        screen.findViewById<View>(R.id.tvsubmit).performClick()
        // The next screen gets the new order's oid, and the order read back from the API must hold
        // the slot TS2 and money 2.
        val order = started(screen).getStringExtra("orderOid")
        val info = result<com.mimedex.jiazhongxiao.data.OrderInfo> { ok, err -> app.api.repo.ApiRepository().getOrderDetail(order, ok, err) }.obj
        assertEquals("TS2" to 2, info.tsOids to info.money)
        val confirm = open<ConfirmOrderActivity>("orderOid" to order)
        waitFor { confirm.scheduleAdapter!!.datas.map { it.value } == listOf("2027-03-10 15:00-16:00") }
    }
}
