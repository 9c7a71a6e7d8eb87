/*
 * Pages the current user's records through ApiService.getStudentHonors. The init block installs a
 * HonorPageParams, and loadPage pairs the user oid from the App singleton with params.pageNum and
 * params.pageSize, then returns the Observable.
 */
package app.page

import app.api.repo.ApiService
import app.base.source.refresh.RefreshDataSource
import app.base.source.paging.PageDataSource
import com.mimedex.jiazhongxiao.App
import com.mimedex.jiazhongxiao.base.PageInfoBase
import com.mimedex.jiazhongxiao.base.ResultBase
import com.mimedex.jiazhongxiao.base.refresh.PageParamsBase
import com.mimedex.jiazhongxiao.data.PersonalHonorInfo
import io.reactivex.Observable

class HonorPageSource(apiService: ApiService) : PageDataSource<ResultBase<PageInfoBase<PersonalHonorInfo>>, PageParamsBase>(apiService) {
    init {
        params = HonorPageParams()
    }

    override fun loadPage(page: Int, callback: RefreshDataSource.PageLoadCallback<ResultBase<PageInfoBase<PersonalHonorInfo>>>): Observable<ResultBase<PageInfoBase<PersonalHonorInfo>>> {
        // The oid is read again on every page load, so a change of user takes effect on the next
        // request.
        val oid = App.AppHolder.instance.userOid
        return apiService.getStudentHonors(oid, params.pageNum, params.pageSize)
    }
}
