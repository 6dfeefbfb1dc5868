/*
 * Implements the bonuses interactor interface, holding a repository and a storage provider.
 */
package ru.dortavo.screen.bonuses.main

import ru.dortavo.domain.storage.IStorageProvider

class BonusesInteractor(
    private val repo: IBonusesRepository,
    private val storage: IStorageProvider
) : IBonusesInteractor {

}
