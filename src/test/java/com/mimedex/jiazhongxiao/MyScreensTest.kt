/*
 * Drives the "my" screens through Robolectric against the test server: account recharge,
 * scholarship exchange, the order list, order detail, appointments and the course calendar. Each
 * test makes a fresh student, then credits hours and places orders straight through the
 * repository. It then opens a screen and clicks rows and popups as a user would. Screens load
 * asynchronously, so checks on loaded data sit inside waitFor. Rows are read through row(), and
 * started screens are read from the shadow activity's queue of started intents.
 */
package com.mimedex.jiazhongxiao

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.EditText
import android.widget.RatingBar
import android.widget.TextView
import app.api.repo.ApiRepository
import app.net.NetworkManager
import com.alipay.sdk.app.PayTask
import com.baijiayun.live.ui.LiveRoomActivity
import com.haibin.calendarview.CalendarView
import com.mimedex.jiazhongxiao.base.refresh.impl.ListAdapter
import com.mimedex.jiazhongxiao.data.AccountInfo
import com.mimedex.jiazhongxiao.data.OrderInfo
import com.mimedex.jiazhongxiao.data.UserInfo
import com.mimedex.jiazhongxiao.ui.course.CourseDetailActivity
import com.mimedex.jiazhongxiao.ui.my.AppointmentActivity
import com.mimedex.jiazhongxiao.ui.my.CourseCalendarActivity
import com.mimedex.jiazhongxiao.ui.my.MyAccountActivity
import com.mimedex.jiazhongxiao.ui.my.OrderDetailActivity
import com.mimedex.jiazhongxiao.ui.my.OrderListActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowListPopupWindow
import org.robolectric.shadows.ShadowToast
import java.time.Duration
import java.util.Calendar

class MyScreensTest : AppTest() {
    /**
     * Sets up orders and reads their server state directly, without going through the screens
     * under test.
     */
    private val repo = ApiRepository()

    /**
     * PayTask.paid is global state, so it is cleared after every test. The recharge test turns it
     * on, and leaving it on would make later payments succeed.
     */
    @After
    fun unpaid() {
        PayTask.paid = false
    }

    /**
     * setup() takes the activity through create, start and resume, so the screen has issued its
     * first load when this returns. A null intent gives the activity a default one.
     */
    private fun <T : Activity> open(screen: Class<T>, intent: Intent? = null): T =
        Robolectric.buildActivity(screen, intent).setup().get()

    private fun text(activity: Activity, id: Int) = text(activity.window.decorView, id)

    /** Row [position] of a list, bound by its adapter as the list binds a row it shows. */
    private fun row(list: RecyclerView, position: Int): View {
        // The cast fails for any adapter that is not a ListAdapter. A new holder is created for
        // the row's view type and then bound. The returned view is therefore detached from the
        // list, but it carries the click listeners the adapter sets when binding.
        val adapter = list.adapter as ListAdapter<*>
        val holder = adapter.createViewHolder(list, adapter.getItemViewType(position))
        adapter.bindViewHolder(holder, position)
        return holder.itemView
    }

    /**
     * Fails if the view has no child with that id.
     */
    private fun click(view: View, id: Int) = view.findViewById<View>(id).performClick()

    @Test
    fun rechargeRefusesAnEmptyAmountStaysUnpaidUntilTheWalletPaysThenReloads() {
        val user = newStudent()
        // Two hours and five scholarship, which the account screen must show once its load
        // finishes.
        server.credit(user.userOid, 2, 5)
        val screen = open(MyAccountActivity::class.java)
        waitFor { text(screen, R.id.tvRemainingClassHours) == "2" }
        assertEquals("5", text(screen, R.id.tvScholarship))

        click(screen.window.decorView, R.id.recharge)
        val popup = screen.rechargePopupWindow
        assertTrue(popup.isShowing)
        // Submitting with no amount only shows a toast. No WeChat API object is created, so no
        // payment has started.
        click(popup.contentView, R.id.submit)
        assertEquals("请输入充值数额", ShadowToast.getTextOfLatestToast())
        assertNull(screen.paymentTracker.wxApi)

        // Clicking the first package fills the amount field with 2000.
        row(popup.contentView.findViewById(R.id.packageList), 0).performClick()
        assertEquals("2000", popup.contentView.findViewById<EditText>(R.id.editMoney).text.toString())
        click(popup.contentView, R.id.weixin)
        click(popup.contentView, R.id.submit)
        // The WeChat payment starts but does not complete, so the popup stays open.
        waitFor { screen.paymentTracker.wxApi != null }
        assertTrue(popup.isShowing)

        // With PayTask.paid set, the Alipay route below succeeds and the popup closes. The server
        // is credited 100 hours first, so the reload after payment shows 2 + 100 = 102.
        PayTask.paid = true
        server.credit(user.userOid, 100, 0)
        click(popup.contentView, R.id.tvzfb)
        click(popup.contentView, R.id.submit)
        waitFor { !popup.isShowing }
        waitFor { text(screen, R.id.tvRemainingClassHours) == "102" }
    }

    @Test
    fun exchangeTurnsScholarshipIntoHoursAndTheAccountReloads() {
        val user = newStudent()
        // Six hours and five scholarship; the paid C1 order then takes four hours, leaving two.
        server.credit(user.userOid, 6, 5)
        order(user, "C1", true)
        val screen = open(MyAccountActivity::class.java)
        waitFor { text(screen, R.id.tvScholarship) == "5" }

        click(screen.window.decorView, R.id.exchange)
        val content = screen.exchangePopupWindow.contentView
        // The preview gives one hour per scholarship unit, so typing 9 shows 9 hours. Submitting
        // is refused because only 5 scholarship is held.
        content.findViewById<EditText>(R.id.editMoney).setText("9")
        assertEquals("9小时", content.findViewById<TextView>(R.id.tvMoney).text.toString())
        click(content, R.id.submit)
        assertEquals("您的奖学金不足", ShadowToast.getTextOfLatestToast())

        content.findViewById<EditText>(R.id.editMoney).setText("3")
        click(content, R.id.submit)
        // Exchanging 3 gives 2 + 3 = 5 hours and leaves 5 − 3 = 2 scholarship, and the popup
        // closes.
        waitFor { text(screen, R.id.tvRemainingClassHours) == "5" }
        assertEquals("2", text(screen, R.id.tvScholarship))
        assertFalse(screen.exchangePopupWindow.isShowing)
        // The scholarship list holds only the exchange (−3) and the hour list only the C1 order
        // (−4). The exchange therefore adds no hour record.
        val records = screen.scholarshipAdapter.mDatas.size to screen.balanceAdapter.mDatas.size
        assertEquals(1 to 1, records)
        assertEquals("-3奖学金" to "-4课时", text(row(screen.findViewById(R.id.scholarshipDetailsList), 0), R.id.remark) to text(row(screen.findViewById(R.id.balanceDetailsList), 0), R.id.remark))
        assertEquals("兑换成功", ShadowToast.getTextOfLatestToast())
    }



    /**
     * Throws if the view has no child with that id or the child is not a TextView.
     */
    private fun text(view: View, id: Int) = view.findViewById<TextView>(id).text.toString()

    /**
     * The pay result is not checked, so callers credit enough hours before passing paid = true.
     * slots holds time-slot oids as the server returns them, and is empty when none are booked.
     */
    private fun order(user: UserInfo, course: String, paid: Boolean, slots: String = ""): String {
        val oid = result<String> { ok, err -> repo.createOrder(course, user.userOid, "1", slots, ok, err) }.obj
        if (paid) result<Any> { ok, err -> repo.payOrder(oid, ok, err) }
        return oid
    }

    /**
     * Reads the order from the server on every call, so waitFor can poll it.
     */
    private fun detail(oid: String) = result<OrderInfo> { ok, err -> repo.getOrderDetail(oid, ok, err) }.obj



    /** The screen that [from] started last, and the extra that names what it shows. */
    private fun started(from: Activity, key: String): Pair<String?, String?> {
        // nextStartedActivity removes the intent from the queue, so each call sees the next start.
        // With none queued, both halves are null.
        val intent = shadowOf(from).nextStartedActivity
        return intent?.component?.className to intent?.getStringExtra(key)
    }

    private fun waitStarted(from: Activity, key: String): Pair<String?, String?> {
        // Used where the screen does not start at once on the click. peekNextStartedActivity
        // leaves the intent queued for started() to take.
        waitFor { shadowOf(from).peekNextStartedActivity() != null }
        return started(from, key)
    }

    @Test
    fun orderListFiltersPagesAndActsOnEachRowAsItsStatusAllows() {
        val user = newStudent()
        server.credit(user.userOid, 30, 0)
        // Eleven orders in creation order: one finished (status 4), one paid (2) and nine unpaid.
        // The list shows them in that order, ten to a page.
        val finished = order(user, "C3", true).also { server.finish(it) }
        val paid = order(user, "C2", true)
        val unpaid = List(9) { order(user, "C1", false) }
        val screen = open(OrderListActivity::class.java)
        val list = screen.findViewById<RecyclerView>(R.id.recycleView)
        waitFor { screen.adapter.itemCount == 10 }
        list.smoothScrollToPosition(9)
        // Scrolling to the tenth row loads the second page. The main looper is idled 100 ms on
        // each poll so the smooth scroll can run.
        waitFor { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); screen.adapter.itemCount == 11 }

        // On the finished row this button opens the rating popup. A rating of 4 with text marks
        // the order evaluated on the server (isEvaluate 2).
        click(row(list, 0), R.id.tvCancel)
        val rate = screen.evaluatePopupWindow.contentView
        rate.findViewById<RatingBar>(R.id.ratingBar).rating = 4f
        rate.findViewById<EditText>(R.id.editText).setText("很好")
        click(rate, R.id.submit)
        waitFor { detail(finished).isEvaluate == 2 }
        assertFalse(screen.evaluatePopupWindow.isShowing)

        // Row 1 is the paid C2 order. Its action button opens the live room with the room code as
        // the "code" extra, and its cancel button refunds it.
        click(row(list, 1), R.id.tvAction)
        assertEquals(LiveRoomActivity::class.java.name to "room-c2", waitStarted(screen, "code"))
        click(row(list, 1), R.id.tvCancel)
        // Row 2's action pays unpaid[0] and row 3's cancel cancels unpaid[1]. The server states
        // become refunded 5, paid 2 and cancelled 3.
        click(row(list, 2), R.id.tvAction)
        click(row(list, 3), R.id.tvCancel)
        waitFor { listOf(paid, unpaid[0], unpaid[1]).map { detail(it).orderStatus } == listOf(5, 2, 3) }
        // The list reloads, and the rows below are bound from the new data.
        waitFor { screen.adapter.mDatas.map { (it as OrderInfo).orderStatus }.take(4) == listOf(4, 5, 2, 3) }
        // Row 2, now paid, opens the C1 course page at once, so started() needs no wait.
        click(row(list, 2), R.id.tvAction)
        assertEquals(CourseDetailActivity::class.java.name to "C1", started(screen, "Courseoid"))
        row(list, 3).performClick()
        assertEquals(OrderDetailActivity::class.java.name to unpaid[1], started(screen, "orderOid"))

        // Item 3 of the status filter lists only cancelled orders, leaving unpaid[1] alone.
        screen.findViewById<View>(R.id.orderStatus).performClick()
        ShadowListPopupWindow.getLatestListPopupWindow().performItemClick(3)
        waitFor { screen.adapter.mDatas.map { (it as OrderInfo).orderOid } == listOf(unpaid[1]) }
    }

    @Test
    fun orderDetailShowsTheOrderAndItsTimetableThenPaysOpensTheRoomAndRefunds() {
        val user = newStudent()
        server.credit(user.userOid, 2, 0)
        // Asks the server to schedule C4 and takes the oids of the slots it returns, which the
        // order then books.
        val slots = NetworkManager.getApi().editCourseTimeSchedule("C4", "1", "3", "09:00").blockingFirst().obj.oids
        val oid = order(user, "C4", false, slots)
        val screen = open(OrderDetailActivity::class.java, Intent().putExtra("orderOid", oid))
        val view = screen.window.decorView
        waitFor { text(view, R.id.courseName) == "初中数学一对一" }
        // An unpaid order offers cancel on the left and pay on the right.
        assertEquals("取消订单" to "支付", text(view, R.id.tvLeft) to text(view, R.id.lookOver))
        click(view, R.id.togglecurriculum)
        // The timetable expands to the two booked lessons, each named by its number, day and hour
        // span. The toggle label changes to the collapse text.
        waitFor { screen.scheduleAdapter!!.itemCount == 2 }
        assertTrue(text(row(screen.findViewById(R.id.curriculumRecycleView), 0), R.id.tvName).matches(Regex("第1节课 \\d{4}-\\d{2}-\\d{2} 09:00-10:00")))
        assertEquals("收起", text(view, R.id.togglecurriculum))

        // Paying turns the right button into the study button and takes the account from 2 hours
        // to 0.
        click(view, R.id.lookOver)
        waitFor { text(view, R.id.lookOver) == "学习" }
        assertEquals(0, result<AccountInfo> { ok, err -> repo.getAccountInfo(user.userOid, ok, err) }.obj.money.toInt())
        click(view, R.id.lookOver)
        assertEquals(LiveRoomActivity::class.java.name to "room-c4", waitStarted(screen, "code"))
        // After the room is opened, the left button refunds the paid order. Status 5 then hides
        // the right button.
        click(view, R.id.tvLeft)
        waitFor { detail(oid).orderStatus == 5 }
        waitFor { view.findViewById<View>(R.id.lookOver).visibility == View.GONE }
    }

    @Test
    fun appointmentsShowPaidCoursesAsCardsThatJoinTheRoomOrOpenTheCourse() {
        val user = newStudent()
        server.credit(user.userOid, 6, 0)
        // The paid C2 order becomes the only card. Its join button opens the room, and a click on
        // the card opens the course page.
        order(user, "C2", true)
        val screen = open(AppointmentActivity::class.java)
        val list = screen.findViewById<RecyclerView>(R.id.recycleView)
        waitFor { screen.adapter!!.itemCount == 1 }
        val card = row(list, 0)
        assertEquals("小学数学思维", text(card, R.id.tvName))
        click(card, R.id.tvJoinRoom)
        assertEquals(LiveRoomActivity::class.java.name to "room-c2", waitStarted(screen, "code"))
        card.performClick()
        assertEquals(CourseDetailActivity::class.java.name to "C2", started(screen, "Courseoid"))
    }

    @Test
    fun calendarPagesToAMonthAndAPickedDayListsItsCoursesUntilTheyGoLive() {
        val user = newStudent()
        server.credit(user.userOid, 6, 0)
        order(user, "C2", true)
        val screen = open(CourseCalendarActivity::class.java)
        val now = Calendar.getInstance()
        // Counts the presses needed to reach the month the title then shows; Calendar.MONTH counts
        // from 0, hence the + 1. A clock in May of the year before gives 12 + 3 − 5 = 10 presses
        // of next. A later clock gives a negative count and presses of previous.
        var months = (2027 - now.get(Calendar.YEAR)) * 12 + 3 - (now.get(Calendar.MONTH) + 1)
        while (months != 0) {
            click(screen.window.decorView, if (months > 0) R.id.imageNextMonth else R.id.imagePreMonth)
            months += if (months > 0) -1 else 1
        }
        assertEquals("2027年3月", text(screen.window.decorView, R.id.tv_title))
        val days = screen.findViewById<CalendarView>(R.id.mCalendarView)
        (0 until days.childCount).map { days.getChildAt(it) as TextView }.first { it.text == "3" }.performClick()
        assertEquals("2027-03-03", text(screen.window.decorView, R.id.tvDay))
        // The one paid course on that day is listed.
        waitFor { screen.adapter!!.itemCount == 1 }
        val course = row(screen.findViewById(R.id.recycleView), 0)
        // Not live until it starts, so there is no room to join yet.
        assertEquals(View.GONE to "直播时间： 2027-03-03 18:00:00", course.findViewById<View>(R.id.tvJoinRoom).visibility to text(course, R.id.tvTime))
        course.performClick()
        assertEquals(CourseDetailActivity::class.java.name to "C2", started(screen, "Courseoid"))
    }
}
