/*
 * Builds the news screen's presenter and interactor from the dependencies passed in. The presenter
 * takes the interactor this module creates, and the interactor takes a repository supplied from
 * outside.
 */
package ru.dortavo.screen.news.di

import ru.dortavo.components.screen.routing.MTSRouter
import ru.dortavo.mymts.IAuthUserStateUseCase
import ru.dortavo.screen.news.INewsInteractor
import ru.dortavo.screen.news.INewsPresenter
import ru.dortavo.screen.news.INewsRepository
import ru.dortavo.screen.news.NewsInteractor
import ru.dortavo.screen.news.NewsPresenter

class NewsModule {

    fun presenter(
        router: MTSRouter,
        interactor: INewsInteractor,
        authUserStateUseCase: IAuthUserStateUseCase
    ): INewsPresenter =
        NewsPresenter(router, interactor, authUserStateUseCase)

    fun interactor(
        repository: INewsRepository
    ): INewsInteractor =
        NewsInteractor(repository)
}
