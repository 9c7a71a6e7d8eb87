package com.mimedex.jiazhongxiao

import app.api.repo.ApiRepository
import app.net.NetworkManager
import com.haibin.calendarview.Calendar
import com.mimedex.jiazhongxiao.base.PageInfoBase
import com.mimedex.jiazhongxiao.data.ClassScheduleInfo
import com.mimedex.jiazhongxiao.data.CourseInfo
import com.mimedex.jiazhongxiao.data.DateScheduleResponse
import com.mimedex.jiazhongxiao.data.HomePageRespone
import com.mimedex.jiazhongxiao.data.HtmlStringInfo
import com.mimedex.jiazhongxiao.data.TeacherInfo
import com.mimedex.jiazhongxiao.data.TimeScheduleInfo
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import java.io.File
import java.net.URL

/**
 * Calls the repository directly against the test server, without screens, and checks what each
 * endpoint returns. The endpoints cover paged and filtered course and teacher lists, course detail
 * with its image and chapters, and the home page. They also cover the agreement texts and class
 * times. Each call goes through result, which waits for the callback and fails the test on an
 * error. The timetable case uses the network API's observables with blocking gets instead.
 */
class CourseTest : AppTest() {
    private val repo = ApiRepository()

    /**
     * Only school, type, title and paging vary; the first filter argument is always empty here.
     */
    private fun courses(school: String, type: String, title: String, size: Int, page: Int) =
        result<PageInfoBase<CourseInfo>> { ok, err -> repo.getCoursePage("", school, type, title, size, page, ok, err) }.obj

    @Test
    fun courseListFiltersByItsFieldsAndPages() {
        val second = courses("H2", "", "", 1, 2)
        // School H2 at one course per page: page 2 holds C4, and there are two pages in all.
        assertEquals(listOf("C4") to 2, second.datas.map { it.courseOid } to second.maxPageNumber)
        assertEquals(listOf("C2", "C4"), courses("", "T2", "", 10, 1).datas.map { it.courseOid })
        assertEquals(listOf("C3"), courses("", "", "英语", 10, 1).datas.map { it.courseOid })
    }

    @Test
    fun courseDetailAndItsSchedules() {
        val user = newStudent()
        val course = result<CourseInfo> { ok, err -> repo.getCourseDetail("C1", user.userOid, ok, err) }.obj
        assertEquals("小学语文阅读" to 1, course.courseName to course.isBuy)
        // The image URL must serve the same bytes as the server's file on disk, resolved from the
        // test working directory.
        assertArrayEquals(File("../stubs/server/files/course1.png").readBytes(), URL(course.courseImg as String).readBytes())
        val chapters = result<List<ClassScheduleInfo>> { ok, err -> repo.getClassSchedule("C1", ok, err) }.obj
        assertEquals(listOf("第一课 读懂一段话", "第二课 写一段话"), chapters.map { it.titile })
    }

    @Test
    fun teacherListFiltersAndPagesAndDetail() {
        val page = result<PageInfoBase<TeacherInfo>> { ok, err -> repo.getTeacherPage("", "H1", "", "", 2, 1, ok, err) }.obj
        // School H1 with 2 and 1 as the paging arguments gives one teacher in datas and a
        // maxPageNumber of 2.
        assertEquals(listOf("李老师") to 2, page.datas.map { it.name } to page.maxPageNumber)
        val byName = result<PageInfoBase<TeacherInfo>> { ok, err -> repo.getTeacherPage("", "", "", "张", 1, 10, ok, err) }.obj
        assertEquals(listOf("TE3"), byName.datas.map { it.oid })
        val teacher = result<TeacherInfo> { ok, err -> repo.getTeacherDetail("TE2", ok, err) }.obj
        assertEquals("擅长思维训练" to true, teacher.userSummary to teacher.isTeacher)
    }

    @Test
    fun homePageAndAdvertCourses() {
        val user = newStudent()
        val home = result<HomePageRespone> { ok, err -> repo.getHomePage(user.userOid, ok, err) }.obj
        assertEquals(listOf("C1", "C2"), home.courseInfo.map { it.courseOid })
        assertEquals(listOf("小明 获得 阅读之星"), home.honorList)
        assertEquals(3, home.teacherInfo.size)
        // The first advert's id selects the courses of that banner.
        val advert = result<List<CourseInfo>> { ok, err -> repo.getAdvertCourses(home.adverInfo[0].adverOid, user.userOid, ok, err) }.obj
        assertEquals(listOf("C1", "C2"), advert.map { it.courseOid })
    }

    @Test
    fun agreementAndPrivacyTexts() {
        assertEquals("用户协议", result<HtmlStringInfo> { ok, err -> repo.getAgreementHtml(ok, err) }.obj.title)
        assertEquals("隐私政策", result<HtmlStringInfo> { ok, err -> repo.getPrivacyHtml(ok, err) }.obj.title)
    }

    @Test
    fun classTimesByDateAndByWeek() {
        val dates = result<List<DateScheduleResponse>> { ok, err -> repo.getDateSchedules("C4", ok, err) }.obj
        val march10 = Calendar().apply { setYear(2027); setMonth(3); setDay(10) }
        assertEquals(listOf(march10), dates.take(1).map { it.getCalender() })
        val times = result<List<TimeScheduleInfo>> { ok, err -> repo.getTimeSchedule("C4", dates[0].dsOid, ok, err) }.obj
        assertEquals(listOf("09:00-10:00", "15:00-16:00"), times.map { it.timeVal })

        // Rescheduling C4 to a Wednesday at 08:00 returns new ids, and their timetable is then
        // read back.
        val week = NetworkManager.getApi().editCourseTimeSchedule("C4", "2", "周三", "08:00").blockingFirst().obj
        val timetable = NetworkManager.getApi().getDateTimeSchedule(week.oids, "1").blockingGet().obj
        // Each timetable value is a date and an hours range separated by a space; the date must
        // fall on a Wednesday, matching the day sent above.
        val (date, hours) = timetable.getValue("1").split(" ")
        assertEquals(listOf("1") to "08:00-10:00", timetable.keys.toList() to hours)
        assertEquals(java.util.Calendar.WEDNESDAY, java.util.Calendar.getInstance().apply {
            time = java.text.SimpleDateFormat("yyyy-MM-dd").parse(date)
        }.get(java.util.Calendar.DAY_OF_WEEK))
    }
}
