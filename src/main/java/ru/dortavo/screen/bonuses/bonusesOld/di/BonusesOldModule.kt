/*
 * Dagger module that wires the old bonuses screen layer by layer: a repository built on the API
 * client, an interactor built on that repository plus storage, image and screen-history
 * dependencies, and a presenter built on that interactor plus router, reporter and auth-state use
 * case. Each provider returns the interface type, so consumers depend on the interface rather than
 * on the concrete class.
 */
package ru.dortavo.screen.bonuses.bonusesOld.di

import dagger.Module
import dagger.Provides
import ru.dortavo.components.screen.routing.MTSRouter
import ru.dortavo.components.screen.routing.ScreenHistoryHolder
import ru.dortavo.components.utils.metrica.CompositeReporter
import ru.dortavo.domain.storage.IStorageProvider
import ru.dortavo.mymts.IAuthUserStateUseCase
import ru.dortavo.network.ApiClient
import ru.dortavo.repository.IImageRepository
import ru.dortavo.screen.bonuses.bonusesOld.BonusesOldInteractor
import ru.dortavo.screen.bonuses.bonusesOld.BonusesOldPresenter
import ru.dortavo.screen.bonuses.bonusesOld.BonusesOldRepository
import ru.dortavo.screen.bonuses.bonusesOld.IBonusesOldInteractor
import ru.dortavo.screen.bonuses.bonusesOld.IBonusesOldPresenter
import ru.dortavo.screen.bonuses.bonusesOld.IBonusesOldRepository

@Module
class BonusesOldModule {

    /**
     * Creates a new presenter on every request, since no scope annotation is present; the
     * interactor argument comes from the provider below.
     */
    @Provides
    fun presenter(
        router: MTSRouter,
        interactor: IBonusesOldInteractor,
        reporter: CompositeReporter,
        authUserStateUseCase: IAuthUserStateUseCase
    ): IBonusesOldPresenter {
        return BonusesOldPresenter(router, interactor, reporter, authUserStateUseCase)
    }

    @Provides
    fun interactor(
        repository: IBonusesOldRepository,
        storage: IStorageProvider,
        imageRepository: IImageRepository,
        screenHistory: ScreenHistoryHolder
    ): IBonusesOldInteractor {
        return BonusesOldInteractor(repository, storage, imageRepository, screenHistory)
    }

    @Provides
    fun repository(api: ApiClient): IBonusesOldRepository {
        return BonusesOldRepository(api)
    }

}
