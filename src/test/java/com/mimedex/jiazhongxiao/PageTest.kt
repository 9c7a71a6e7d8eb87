/*
 * Checks paged list sources against the API from NetworkManager by loading pages and comparing the
 * items they return. outcome attaches a one-shot callback, starts either a refresh or a load-more,
 * then blocks in waitFor until a callback has stored a non-null value. That value is the page
 * object on success or the failure message on error. load casts the result to a page, so it throws
 * ClassCastException when a message comes back. The user test logs in and stores the user on
 * App.instance before it runs the honor and message sources, and then switches users with
 * newStudent().
 */
package com.mimedex.jiazhongxiao

import app.api.repo.ApiRepository
import app.api.repo.ApiService
import app.base.source.refresh.RefreshDataSource
import app.core.Md5Util
import app.net.NetworkManager
import app.page.CoursePageSource
import app.page.HonorPageSource
import app.page.MessagePageSource
import app.page.TeacherEvaluatePageSource
import com.mimedex.jiazhongxiao.base.PageInfoBase
import com.mimedex.jiazhongxiao.base.ResultBase
import com.mimedex.jiazhongxiao.data.UserInfo
import io.reactivex.Observable
import org.junit.Assert.assertEquals
import org.junit.Test
import java.io.IOException
import java.lang.reflect.Proxy

class PageTest : AppTest() {
    companion object {
        /** Refreshes a page source, or loads its next page, and answers the page or the failure's message. */
        fun <T> outcome(source: RefreshDataSource<ResultBase<PageInfoBase<T>>>, more: Boolean = false): Any? {
            // Stays null until a callback fires. The wait below ends only when a callback stores a
            // non-null value, so a loaded page whose obj is null, or a failure with a null
            // message, does not end it.
            var outcome: Any? = null
            val callback = object : RefreshDataSource.PageLoadCallback<ResultBase<PageInfoBase<T>>> {
                override fun onPageLoaded(page: Int, data: ResultBase<PageInfoBase<T>>) {
                    outcome = data.obj
                }

                override fun onPageFailed(page: Int, msg: String?) {
                    outcome = msg
                }
            }
            // The third test shows the order: a refresh followed by a loadMore leaves
            // params.pageNum at 2.
            if (more) source.loadMore(callback) else source.refresh(callback)
            waitFor { outcome != null }
            return outcome
        }

        /**
         * The cast is unchecked, so a failure message makes it throw instead of returning a page.
         */
        @Suppress("UNCHECKED_CAST")
        fun <T> load(source: RefreshDataSource<ResultBase<PageInfoBase<T>>>, more: Boolean = false) =
            outcome(source, more) as PageInfoBase<T>
    }

    @Test
    fun teacherCoursesAndReviews() {
        // The keyword must be set before loading. For TE2 the expected courses are C2 then C4, in
        // that order.
        val courses = load(CoursePageSource(NetworkManager.getApi()).apply { keyword = "TE2" }).datas
        assertEquals(listOf("C2", "C4"), courses.map { it.courseOid })
        val reviews = load(TeacherEvaluatePageSource(NetworkManager.getApi()).apply { keyword = "TE1" }).datas
        assertEquals(listOf("讲得很清楚"), reviews.map { it.content })
    }

    @Test
    fun honorsAndMessagesOfTheUser() {
        // The same honor and message sources return different lists after newStudent(), so these
        // loads are expected to depend on the user stored here.
        App.instance.userInfo = result<UserInfo> { ok, err -> ApiRepository().login("13800000001", Md5Util.getMD5("123456"), ok, err) }.obj
        assertEquals(listOf("阅读之星"), load(HonorPageSource(NetworkManager.getApi())).datas.map { it.honorInfo.title })
        assertEquals(listOf("寒假课表", "作业提醒"), load(MessagePageSource(NetworkManager.getApi())).datas.map { it.title })
        newStudent()
        assertEquals(0, load(HonorPageSource(NetworkManager.getApi())).datas.size)
        assertEquals(listOf("寒假课表"), load(MessagePageSource(NetworkManager.getApi())).datas.map { it.title })
    }

    @Test
    fun loadMoreAsksForTheNextPageAndAFailedLoadAsksForTheSameAgain() {
        // pageSize 1 splits the two TE2 courses over two pages. That is why maxPageNumber is
        // expected to be 2 and loadMore is expected to return C4.
        val source = CoursePageSource(NetworkManager.getApi()).apply { keyword = "TE2"; params.pageSize = 1 }
        assertEquals(listOf("C2") to 2, load(source).let { it.datas.map { c -> c.courseOid } to it.maxPageNumber })
        assertEquals(listOf("C4"), load(source, more = true).datas.map { it.courseOid })
        assertEquals(2, source.params.pageNum)

        // A dynamic proxy answers every ApiService method with an Observable error carrying an
        // IOException, so the source fails without any server.
        val offline = Proxy.newProxyInstance(ApiService::class.java.classLoader, arrayOf(ApiService::class.java)) { _, _, _ ->
            Observable.error<Any>(IOException("offline"))
        } as ApiService
        val failing = CoursePageSource(offline)
        // A failed loadMore returns the message, and pageNum stays at 1, so the next attempt asks
        // for the same page again.
        assertEquals("检查网络连接", outcome(failing, more = true))
        assertEquals(1, failing.params.pageNum)
    }
}
