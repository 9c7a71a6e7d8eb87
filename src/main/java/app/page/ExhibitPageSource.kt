/*
 * Pages the current user's entries through ApiService.getProductionInfo. The init block installs
 * an ExhibitPageParams, and loadPage pairs the user oid from the App singleton with params.pageNum
 * and params.pageSize.
 */
package app.page

import app.api.repo.ApiService
import app.base.source.refresh.RefreshDataSource
import app.base.source.paging.PageDataSource
import com.mimedex.jiazhongxiao.App
import com.mimedex.jiazhongxiao.base.PageInfoBase
import com.mimedex.jiazhongxiao.base.ResultBase
import com.mimedex.jiazhongxiao.base.refresh.PageParamsBase
import com.mimedex.jiazhongxiao.data.ExhibitInfo
import io.reactivex.Observable

class ExhibitPageSource(apiService: ApiService) : PageDataSource<ResultBase<PageInfoBase<ExhibitInfo>>, PageParamsBase>(apiService) {
    init {
        params = ExhibitPageParams()
    }

    override fun loadPage(page: Int, callback: RefreshDataSource.PageLoadCallback<ResultBase<PageInfoBase<ExhibitInfo>>>): Observable<ResultBase<PageInfoBase<ExhibitInfo>>> {
        // The oid is read again on every page load, so a change of user takes effect on the next
        // request.
        val oid = App.AppHolder.instance.userOid
        return apiService.getProductionInfo(oid, params.pageNum, params.pageSize)
    }
}
