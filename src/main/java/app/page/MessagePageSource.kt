/*
 * Pages the current user's messages through ApiService.getUserMessages. The init block installs a
 * MessagePageParams, and loadPage pairs the user oid from the App singleton with params.pageNum
 * and params.pageSize, then returns the Observable.
 */
package app.page

import app.api.repo.ApiService
import app.base.source.refresh.RefreshDataSource
import app.base.source.paging.PageDataSource
import com.mimedex.jiazhongxiao.App
import com.mimedex.jiazhongxiao.base.PageInfoBase
import com.mimedex.jiazhongxiao.base.ResultBase
import com.mimedex.jiazhongxiao.base.refresh.PageParamsBase
import com.mimedex.jiazhongxiao.data.MessageInfo
import io.reactivex.Observable

/**
 * @Desc: 消息列表
 *
 */
class MessagePageSource(apiService: ApiService) : PageDataSource<ResultBase<PageInfoBase<MessageInfo>>, PageParamsBase>(apiService) {
    init {
        params = MessagePageParams()
    }

    override fun loadPage(page: Int, callback: RefreshDataSource.PageLoadCallback<ResultBase<PageInfoBase<MessageInfo>>>): Observable<ResultBase<PageInfoBase<MessageInfo>>> {
        // The oid is read again on every page load, so a change of user takes effect on the next
        // request.
        val oid = App.AppHolder.instance.userOid
        return apiService.getUserMessages(oid, params.pageNum, params.pageSize)
    }
}
