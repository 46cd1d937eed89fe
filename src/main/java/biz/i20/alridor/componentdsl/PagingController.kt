package biz.i20.alridor.componentdsl

import io.reactivex.Single
import io.reactivex.disposables.Disposable

/**
 * Loads a list page by page (pages are counted from 1) and reports each step to its callback.
 * Every delivery carries all the items loaded so far; a page that comes back empty ends the paging.
 */
class PagingController<T>(
    private val loadPage: (Int) -> Single<List<T>>,
    private val callback: Callback
) {

    interface Callback {
        fun onDataLoaded(refresh: Boolean, data: List<*>)
        fun onLoadingStarted(refresh: Boolean)
        fun onLoadingFinished(refresh: Boolean)
        fun onEndReached(refresh: Boolean)
        fun onError(refresh: Boolean, throwable: Throwable)
    }

    private val items = mutableListOf<T>()
    private var nextPage = 1
    private var endReached = false
    private var request: Disposable? = null

    /** Loads the next page, unless one is on its way or the end was reached. */
    fun load() {
        if (request != null || endReached) return
        val refresh = nextPage == 1
        callback.onLoadingStarted(refresh)
        val subscription = loadPage(nextPage).subscribe({ page ->
            request = null
            callback.onLoadingFinished(refresh)
            if (page.isEmpty()) {
                endReached = true
                callback.onEndReached(refresh)
            } else {
                nextPage++
                items += page
                callback.onDataLoaded(refresh, items.toList())
            }
        }, {
            request = null
            callback.onLoadingFinished(refresh)
            callback.onError(refresh, it)
        })
        if (!subscription.isDisposed) request = subscription
    }

    /** Drops the page on its way; nothing is reported for it. */
    fun cancel() {
        request?.dispose()
        request = null
    }

    companion object {
        fun <T> create(loadPage: (Int) -> Single<List<T>>, callback: Callback): PagingController<T> =
            PagingController(loadPage, callback)
    }
}
