/*
 * Creates the search screen's objects by hand in layers. The repository wraps the ApiClient, the
 * interactor wraps the repository, and the presenter takes the interactor with the router and the
 * auth use case, so callers build them in that order.
 */
package ru.dortavo.screen.search.di

import ru.dortavo.components.screen.routing.MTSRouter
import ru.dortavo.mymts.IAuthUserStateUseCase
import ru.dortavo.network.ApiClient
import ru.dortavo.repository.ISearchRepository
import ru.dortavo.repository.SearchRepository
import ru.dortavo.screen.search.ISearchInteractor
import ru.dortavo.screen.search.ISearchPresenter
import ru.dortavo.screen.search.SearchInteractor
import ru.dortavo.screen.search.SearchPresenter

class SearchModule {
    fun presenter(router: MTSRouter, interactor: ISearchInteractor, authUserStateUseCase: IAuthUserStateUseCase): ISearchPresenter = SearchPresenter(router, interactor, authUserStateUseCase)

    fun interactor(repo: ISearchRepository): ISearchInteractor = SearchInteractor(repo)

    fun repository(api: ApiClient): ISearchRepository = SearchRepository(api)
}
