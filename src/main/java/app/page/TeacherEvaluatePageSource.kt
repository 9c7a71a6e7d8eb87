/*
 * Keyword-filtered paging over ApiService.getTeacherEvaluates. The init block installs a
 * TeacherEvaluatePageParams, and loadPage passes keyword plus params.pageNum and params.pageSize
 * to the API, then returns its Observable.
 */
package app.page

import app.api.repo.ApiService
import app.base.source.refresh.RefreshDataSource
import app.base.source.paging.PageDataSource
import com.mimedex.jiazhongxiao.base.PageInfoBase
import com.mimedex.jiazhongxiao.base.ResultBase
import com.mimedex.jiazhongxiao.base.refresh.PageParamsBase
import com.mimedex.jiazhongxiao.data.EvaluateInfo
import io.reactivex.Observable

class TeacherEvaluatePageSource(apiService: ApiService) : PageDataSource<ResultBase<PageInfoBase<EvaluateInfo>>, PageParamsBase>(apiService) {
    init {
        params = TeacherEvaluatePageParams()
    }

    /**
     * Sent unchanged with every request; it is empty until the caller sets it.
     */
    var keyword = ""

    override fun loadPage(page: Int, callback: RefreshDataSource.PageLoadCallback<ResultBase<PageInfoBase<EvaluateInfo>>>): Observable<ResultBase<PageInfoBase<EvaluateInfo>>> {

        // Page number and size are read from params at call time.
        return apiService.getTeacherEvaluates(keyword, params.pageNum, params.pageSize)
    }
}
