/*
 * Exercises order rules against the test server through the repository, without screens. Each call
 * goes through result(), whose envelope gives either obj or a result code and msg, so tests check
 * the data or the refusal. The tests follow an order from creation through payment, cancellation,
 * refund and rating. They then check where a paid order shows up: reservations, the home page, the
 * calendar by day and the timetable of its booked slots.
 */
package com.mimedex.jiazhongxiao

import app.api.repo.ApiRepository
import app.net.NetworkManager
import app.page.EvaluatePageSource
import com.mimedex.jiazhongxiao.base.PageInfoBase
import com.mimedex.jiazhongxiao.data.CourseInfo
import com.mimedex.jiazhongxiao.data.HomePageRespone
import com.mimedex.jiazhongxiao.data.OrderInfo
import com.mimedex.jiazhongxiao.data.ReservationInfo
import com.mimedex.jiazhongxiao.data.RoomInfo
import com.mimedex.jiazhongxiao.data.UserInfo
import org.junit.Assert.assertEquals
import org.junit.Test

class OrderTest : AppTest() {
    private val repo = ApiRepository()

    /**
     * Places an order for the student and returns its oid. slots lists time-slot oids separated by
     * commas and is empty when none are booked.
     */
    private fun order(user: UserInfo, course: String, slots: String = "") =
        result<String> { ok, err -> repo.createOrder(course, user.userOid, "1", slots, ok, err) }.obj

    private fun detail(order: String) = result<OrderInfo> { ok, err -> repo.getOrderDetail(order, ok, err) }.obj

    private fun pay(order: String) = result<Any> { ok, err -> repo.payOrder(order, ok, err) }

    /**
     * The account's money, read as whole hours.
     */
    private fun hours(user: UserInfo) = result<com.mimedex.jiazhongxiao.data.AccountInfo> { ok, err -> repo.getAccountInfo(user.userOid, ok, err) }.obj.money.toInt()

    @Test
    fun payTakesTheHoursOnlyWhenTheAccountHoldsThem() {
        val user = newStudent()
        val order = order(user, "C2")
        // C2 costs 6 hours. Status is 2 while the empty account cannot cover it, and both paying
        // and opening the room are refused.
        assertEquals(6 to 2, detail(order).money to detail(order).status)
        assertEquals("余额不足!请先充值", pay(order).msg)
        assertEquals("请先购买课程", result<RoomInfo> { ok, err -> repo.getRoomDetail(order, ok, err) }.msg)

        server.credit(user.userOid, 7, 0)
        // Once 7 hours are credited, status turns to 1. Paying leaves 7 − 6 = 1 hour and sets
        // orderStatus 2, and the room opens. The course is then marked bought (isBuy 2) with this
        // order.
        assertEquals(1, detail(order).status)
        assertEquals(0, pay(order).result)
        assertEquals(1, hours(user))
        assertEquals(2, detail(order).orderStatus)
        assertEquals("room-c2", result<RoomInfo> { ok, err -> repo.getRoomDetail(order, ok, err) }.obj.code)
        val course = result<CourseInfo> { ok, err -> repo.getCourseDetail("C2", user.userOid, ok, err) }.obj
        assertEquals(2 to order, course.isBuy to course.orderOid)
        // A second payment is refused because the order is no longer pending.
        assertEquals("订单不是待付款状态", pay(order).msg)
    }

    @Test
    fun cancelRefundAndRate() {
        val user = newStudent()
        val unpaid = order(user, "C1")
        // Only paid orders can be refunded and only pending ones cancelled. A cancelled order is
        // listed under status 3.
        assertEquals("只能退已付款的课", result<Any> { ok, err -> repo.refundOrder(unpaid, user.userOid, ok, err) }.msg)
        assertEquals(0, result<Any> { ok, err -> repo.cancelOrder(unpaid, user.userOid, ok, err) }.result)
        val cancelled = result<PageInfoBase<OrderInfo>> { ok, err -> repo.getOrderPage(user.userOid, 3, 1, 10, ok, err) }.obj
        assertEquals(listOf(unpaid), cancelled.datas.map { it.orderOid })

        server.credit(user.userOid, 8, 0)
        val paid = order(user, "C3")
        pay(paid)
        // An order can be rated only once, and the review then appears on the course's review page
        // with grade 4.
        assertEquals(0, result<Any> { ok, err -> repo.submitRating(paid, 4.0f, "很好", ok, err) }.result)
        assertEquals("已评价过", result<Any> { ok, err -> repo.submitRating(paid, 5.0f, "再评", ok, err) }.msg)
        val reviews = PageTest.load(EvaluatePageSource(NetworkManager.getApi()).apply { keyword = "C3" }).datas
        assertEquals(listOf(4 to "很好"), reviews.map { it.grade to it.content })

        assertEquals("只能取消待付款的订单", result<Any> { ok, err -> repo.cancelOrder(paid, user.userOid, ok, err) }.msg)
        // Refunding gives the hours back, 8 again, and sets orderStatus 5.
        assertEquals(0, result<Any> { ok, err -> repo.refundOrder(paid, user.userOid, ok, err) }.result)
        assertEquals(8, hours(user))
        assertEquals(5, detail(paid).orderStatus)
    }

    @Test
    fun paidOrdersAppearInSubscriptionsHomeAndCalendarOnTheirDays() {
        val user = newStudent()
        server.credit(user.userOid, 2, 0)
        val order = order(user, "C4", "TS1,TS3")
        // A slot held by an unpaid order already blocks a second order. The first order still
        // appears in no reservation list until it is paid.
        assertEquals("所选时间已被预约", result<String> { ok, err -> repo.createOrder("C4", user.userOid, "1", "TS1", ok, err) }.msg)
        assertEquals(emptyList<String>(), result<List<ReservationInfo>> { ok, err -> repo.getReservations(user.userOid, ok, err) }.obj.map { it.courseOid })
        pay(order)

        assertEquals(listOf("C4"), result<List<ReservationInfo>> { ok, err -> repo.getReservations(user.userOid, ok, err) }.obj.map { it.courseOid })
        val home = result<HomePageRespone> { ok, err -> repo.getHomePage(user.userOid, ok, err) }.obj
        assertEquals(listOf(order), home.orderCourse.map { it.orderOid })
        // Each booked slot counts on its own day. One slot starts at 10:00 on the first day asked
        // for, and the next day has none.
        val day = result<List<ReservationInfo>> { ok, err -> repo.getReservationsByDate(user.userOid, "2027-03-11 00:00:00", ok, err) }.obj
        assertEquals(listOf("2027-03-11 10:00:00"), day.map { it.startTime })
        assertEquals(0, result<List<ReservationInfo>> { ok, err -> repo.getReservationsByDate(user.userOid, "2027-03-12 00:00:00", ok, err) }.obj.size)
        // The timetable maps each of the order's slot oids to its day and hour span.
        val timetable = NetworkManager.getApi().getDateTimeSchedule(detail(order).tsOids, null).blockingGet().obj
        assertEquals(listOf("2027-03-10 09:00-10:00", "2027-03-11 10:00-11:00"), timetable.values.toList())
    }
}
