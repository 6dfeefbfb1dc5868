/*
 * Builds the news-details screen's objects by hand. interactor() wraps a news repository, and
 * presenter() passes a router, an interactor and the auth user-state use case straight to the
 * presenter's constructor. Both are returned as their interfaces, so callers depend only on those
 * contracts.
 */
package ru.dortavo.screen.newsDetails.di

import ru.dortavo.components.screen.routing.MTSRouter
import ru.dortavo.mymts.IAuthUserStateUseCase
import ru.dortavo.screen.news.INewsRepository
import ru.dortavo.screen.newsDetails.INewsDetailsInteractor
import ru.dortavo.screen.newsDetails.INewsDetailsPresenter
import ru.dortavo.screen.newsDetails.NewsDetailsInteractor
import ru.dortavo.screen.newsDetails.NewsDetailsPresenter

class NewsDetailsModule {

    fun presenter(
        router: MTSRouter,
        interactor: INewsDetailsInteractor,
        authUserStateUseCase: IAuthUserStateUseCase,
    ): INewsDetailsPresenter = NewsDetailsPresenter(router, interactor, authUserStateUseCase)

    fun interactor(repository: INewsRepository): INewsDetailsInteractor =
        NewsDetailsInteractor(repository)
}
