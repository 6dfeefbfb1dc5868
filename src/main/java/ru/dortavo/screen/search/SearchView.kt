/*
 * Contract between the search presenter and its screen: input events arrive as observables, and
 * the presenter answers through showViews and the result or no-result calls.
 */
package ru.dortavo.screen.search

import io.reactivex.Observable
import ru.dortavo.components.mosby3.mvp.MvpView
import ru.dortavo.components.views.adapters.CompositeItem
import ru.dortavo.screen.search.model.SearchResult

interface SearchView : MvpView {

    fun onBack(): Observable<Unit>

    fun onTextChanged(): Observable<String>

    fun onItemClicked(): Observable<SearchResult>

    fun onReloadClick(): Observable<String>

    /**
     * Every flag defaults to false. The presenter passes no flag for short queries and exactly one
     * flag otherwise.
     */
    fun showViews(showResults: Boolean = false,
                  showLoading: Boolean = false,
                  showEmpty: Boolean = false,
                  showError: Boolean = false)

    fun showSearchResult(result: List<CompositeItem>)
    fun showSearchError(query: String)
}
