/*
 * Base for paged list sources: refresh and loadMore both go through load, which records the page
 * number in params, asks the subclass for that page's Observable, and reports the outcome to the
 * callback on the schedulers SchedulerTransformer applies.
 */
package app.base.source.paging

import app.api.repo.ApiService
import app.base.source.refresh.RefreshDataSource
import app.net.ErrorConsumer
import app.rx.SchedulerTransformer
import com.mimedex.jiazhongxiao.base.refresh.PageParamsBase
import io.reactivex.Observable
import io.reactivex.disposables.Disposable

/**
 * Keeps the page number in params: each load sets params.pageNum before loadPage builds its
 * request, and a failed load puts the previous number back so the same page is asked for again.
 */
abstract class PageDataSource<T, P : PageParamsBase>(val apiService: ApiService) : RefreshDataSource<T> {
    /**
     * Must be assigned before the first refresh or loadMore, or reading the lateinit property
     * throws.
     */
    lateinit var params: P

    abstract fun loadPage(page: Int, callback: RefreshDataSource.PageLoadCallback<T>): Observable<T>

    override fun refresh(callback: RefreshDataSource.PageLoadCallback<T>) = load(1, callback)

    /**
     * A null pageNum counts as 0, so the first loadMore asks for page 1; after page 3 has loaded
     * it asks for page 4.
     */
    override fun loadMore(callback: RefreshDataSource.PageLoadCallback<T>) = load((params.pageNum ?: 0) + 1, callback)

    private fun load(page: Int, callback: RefreshDataSource.PageLoadCallback<T>): Disposable {
        val previous = params.pageNum
        params.pageNum = page
        return loadPage(page, callback)
            .compose(SchedulerTransformer.getInstance().applySchedulers())
            .subscribe({ callback.onPageLoaded(page, it) }, {
                params.pageNum = previous
                callback.onPageFailed(page, ErrorConsumer.toErrorMessage(it))
            })
    }
}
