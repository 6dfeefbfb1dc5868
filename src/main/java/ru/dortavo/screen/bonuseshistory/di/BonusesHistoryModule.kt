/*
 * Creates the bonuses history repository from an API client and the interactor from that
 * repository, so the repository must be built first. Every call returns a new instance.
 */
package ru.dortavo.screen.bonuseshistory.di

import ru.dortavo.network.ApiClient
import ru.dortavo.screen.bonuseshistory.BonusesHistoryInteractor
import ru.dortavo.screen.bonuseshistory.BonusesHistoryRepository
import ru.dortavo.screen.bonuseshistory.IBonusesHistoryInteractor
import ru.dortavo.screen.bonuseshistory.IBonusesHistoryRepository

class BonusesHistoryModule {

    fun interactor(repository: IBonusesHistoryRepository): IBonusesHistoryInteractor =
        BonusesHistoryInteractor(repository)

    fun repository(belApi: ApiClient): IBonusesHistoryRepository = BonusesHistoryRepository(belApi)
}
