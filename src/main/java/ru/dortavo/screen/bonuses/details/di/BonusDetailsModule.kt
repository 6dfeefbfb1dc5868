/*
 * Builds the bonus details screen by hand: a repository over the API client, an interactor over
 * that repository and storage, and a presenter over router, interactor and auth user state. Each
 * factory takes the previous one's result, so the caller must build the repository first, then the
 * interactor, then the presenter.
 */
package ru.dortavo.screen.bonuses.details.di

import ru.dortavo.components.screen.routing.MTSRouter
import ru.dortavo.domain.storage.IStorageProvider
import ru.dortavo.mymts.IAuthUserStateUseCase
import ru.dortavo.network.ApiClient
import ru.dortavo.screen.bonuses.details.BonusDetailsInteractor
import ru.dortavo.screen.bonuses.details.BonusDetailsPresenter
import ru.dortavo.screen.bonuses.details.BonusDetailsRepository
import ru.dortavo.screen.bonuses.details.IBonusDetailsInteractor
import ru.dortavo.screen.bonuses.details.IBonusDetailsPresenter
import ru.dortavo.screen.bonuses.details.IBonusDetailsRepository

/**
 * Every call creates a new instance, and nothing is cached, so sharing one instance is up to the
 * caller.
 */
class BonusDetailsModule {

    fun presenter(
        router: MTSRouter,
        interactor: IBonusDetailsInteractor,
        authUserStateUseCase: IAuthUserStateUseCase
    ): IBonusDetailsPresenter = BonusDetailsPresenter(router, interactor, authUserStateUseCase)

    fun interactor(
        repository: IBonusDetailsRepository,
        storage: IStorageProvider
    ): IBonusDetailsInteractor =
        BonusDetailsInteractor(repository, storage)

    fun repository(api: ApiClient): IBonusDetailsRepository = BonusDetailsRepository(api)
}
