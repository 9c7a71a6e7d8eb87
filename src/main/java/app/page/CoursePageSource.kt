/*
 * Keyword-filtered paging over ApiService.getTeacherCourseInfo. The init block installs a
 * CoursePageParams, and loadPage passes keyword plus params.pageNum and params.pageSize to the
 * API, then returns its Observable.
 */
package app.page

import app.api.repo.ApiService
import app.base.source.refresh.RefreshDataSource
import app.base.source.paging.PageDataSource
import com.mimedex.jiazhongxiao.base.PageInfoBase
import com.mimedex.jiazhongxiao.base.ResultBase
import com.mimedex.jiazhongxiao.base.refresh.PageParamsBase
import com.mimedex.jiazhongxiao.data.CourseInfo
import io.reactivex.Observable

class CoursePageSource(apiService: ApiService) : PageDataSource<ResultBase<PageInfoBase<CourseInfo>>, PageParamsBase>(apiService) {
    init {
        params = CoursePageParams()
    }

    /**
     * Sent unchanged with every request; it is empty until the caller sets it.
     */
    var keyword = ""

    override fun loadPage(page: Int, callback: RefreshDataSource.PageLoadCallback<ResultBase<PageInfoBase<CourseInfo>>>): Observable<ResultBase<PageInfoBase<CourseInfo>>> {

        // Page number and size are read from params at call time.
        return apiService.getTeacherCourseInfo(keyword, params.pageNum, params.pageSize)
    }
}
