/*
 * Builds the bonuses screen's pieces: a repository over the API client, an interactor over that
 * repository and storage, and an expandable-format use case. Each call returns a fresh instance,
 * and the interactor factory expects the repository that repository() returns.
 */
package ru.dortavo.screen.bonuses.main.di

import ru.dortavo.domain.storage.IStorageProvider
import ru.dortavo.network.ApiClient
import ru.dortavo.screen.bonuses.main.BonusesInteractor
import ru.dortavo.screen.bonuses.main.BonusesRepository
import ru.dortavo.screen.bonuses.main.IBonusesInteractor
import ru.dortavo.screen.bonuses.main.IBonusesRepository
import ru.dortavo.screen.bonuses.main.adapter.BonusesExpandableUseCaseImpl
import ru.dortavo.screen.bonuses.main.adapter.IBonusesExpandableUseCase

class BonusesModule {

    fun interactor(
        repository: IBonusesRepository,
        storage: IStorageProvider
    ): IBonusesInteractor =
        BonusesInteractor(repository, storage)

    fun repository(api: ApiClient): IBonusesRepository = BonusesRepository(api)

    fun expandableFormat(): IBonusesExpandableUseCase = BonusesExpandableUseCaseImpl()
}
