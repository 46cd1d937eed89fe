/*
 * Presenter for ExpandingSearchView that, once the view is set, optionally animates it in and
 * forwards each trimmed query to queryHolder, with null passed on as an empty string.
 */
package app.map.search

import app.ui.base.ViewPresenter

internal class SearchPresenter(
    private val clearOnAttach: Boolean,
) : ViewPresenter<ExpandingSearchView>(ExpandingSearchView.FACTORY) {

    val queryHolder = PlaceSearchFilter()

    override fun onViewSet(v: ExpandingSearchView) {
        super.onViewSet(v)
        if (clearOnAttach) {
            v.animateShow()
        }
        v.setOnQueryChanged(this::onSearchQueryChanged)
    }

    private fun onSearchQueryChanged(query: CharSequence?) {
        queryHolder.onQueryChanged(query?.toString()?.trim().orEmpty())
    }
}
