/*
 * Both calls return the load's Disposable so it can be cancelled, and report through
 * PageLoadCallback with the page number that was requested.
 */
package app.base.source.refresh

import io.reactivex.disposables.Disposable

/**
 * A list that loads page by page: refresh starts again from the first page, loadMore asks for the
 * page after the last one loaded.
 */
interface RefreshDataSource<T> {
    fun refresh(callback: PageLoadCallback<T>): Disposable

    fun loadMore(callback: PageLoadCallback<T>): Disposable

    interface PageLoadCallback<T> {
        fun onPageLoaded(page: Int, data: T)

        fun onPageFailed(page: Int, msg: String?)
    }
}
