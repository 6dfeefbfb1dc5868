/*
 * Drives the search screen: typed text is debounced into a search, the query is posted, results
 * are then loaded, and a click opens the chosen item's details. All network work goes into
 * dataDisposables, which each step clears, so only the latest query's request stays alive.
 */
package ru.dortavo.screen.search

import io.reactivex.rxkotlin.plusAssign
import ru.dortavo.components.presenter.BasePresenter
import ru.dortavo.components.screen.routing.MTSRouter
import ru.dortavo.mymts.IAuthUserStateUseCase
import ru.dortavo.screen.search.model.SearchResult
import java.util.concurrent.TimeUnit

class SearchPresenter(
    private val router: MTSRouter,
    private val interactor: ISearchInteractor,
    private val authUserStateUseCase: IAuthUserStateUseCase
) : BasePresenter<SearchView>(), ISearchPresenter {

    override fun attachView(view: SearchView) {
        super.attachView(view)
        authUserStateUseCase.checkUserHaveAccessToData()

        viewDisposables += view.onTextChanged()
            .doOnNext {
                // Short input is handled before the debounce, so clearing the field cancels a
                // running search and restores the default views at once rather than a second
                // later.
                if (it.length < 2) {
                    dataDisposables.clear()
                    view.showViews()
                }
            }
            .debounce(1000, TimeUnit.MILLISECONDS)
            .subscribeView({ text ->
                if (text.length >= 2) {
                    searchText(text)
                } else {
                    view.showViews()
                }
            })

        viewDisposables += view.onItemClicked().subscribe { result ->
            showDetails(result)
        }

        viewDisposables += view.onBack().subscribe {
            exit(router)
        }

        viewDisposables += view.onReloadClick().subscribe {
            if (it.length >= 2) {
                searchText(it)
            } else {
                view.showViews()
            }
        }
    }

    private fun searchText(text: String) {
        dataDisposables.clear()
        dataDisposables += interactor.postSearchText(text)
            .doOnSubscribeView { showViews(showLoading = true) }
            .subscribeView(
                { getSearchResult(text) },
                { showViews(showError = true) }
            )
    }

    private fun getSearchResult(text: String) {
        // Clearing here also drops the finished post subscription. An empty merged list means no
        // category matched, so the query is shown as having no results.
        dataDisposables.clear()
        dataDisposables += interactor.getSearchResult()
            .subscribeView({
                if (it.isNotEmpty()) {
                    showViews(showResults = true)
                    showSearchResult(it)
                } else {
                    showSearchError(text)
                }
            }, {
                showViews(showError = true)
            })
    }

    private fun showDetails(result: SearchResult){
        // The category supplies both the screen and the parameter key, so a tariff hit navigates
        // with "id" mapped to its id.
        router.navigateById(result.type.screenId,
                params = *arrayOf(result.type.key to result.id))
    }

    companion object
}
