/*
 * Pages ApiService.getProductionPage with no user or keyword filter. The init block installs an
 * ExhibitShowPageParams, and loadPage sends only params.pageNum and params.pageSize, then returns
 * the API's Observable to the caller.
 */
package app.page

import app.api.repo.ApiService
import app.base.source.refresh.RefreshDataSource
import app.base.source.paging.PageDataSource
import com.mimedex.jiazhongxiao.base.PageInfoBase
import com.mimedex.jiazhongxiao.base.ResultBase
import com.mimedex.jiazhongxiao.base.refresh.PageParamsBase
import com.mimedex.jiazhongxiao.data.ExhibitInfo
import io.reactivex.Observable

class ExhibitShowPageSource(apiService: ApiService) : PageDataSource<ResultBase<PageInfoBase<ExhibitInfo>>, PageParamsBase>(apiService) {
    init {
        params = ExhibitShowPageParams()
    }

    /**
     * Paging values are taken from params when the call is made.
     */
    override fun loadPage(page: Int, callback: RefreshDataSource.PageLoadCallback<ResultBase<PageInfoBase<ExhibitInfo>>>): Observable<ResultBase<PageInfoBase<ExhibitInfo>>> {
        //不需要传参数
        return apiService.getProductionPage(params.pageNum, params.pageSize)
    }

}
