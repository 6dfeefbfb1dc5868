/*
 * Plain factory for the roaming layer: repository builds from an ApiClient and storage provider,
 * interactor wraps a given repository. Each call returns a new instance, so the repository must
 * exist first.
 */
package ru.dortavo.screen.roaming.di

import ru.dortavo.domain.storage.IStorageProvider
import ru.dortavo.network.ApiClient
import ru.dortavo.screen.roaming.IRoamingInteractor
import ru.dortavo.screen.roaming.IRoamingRepository
import ru.dortavo.screen.roaming.RoamingInteractor
import ru.dortavo.screen.roaming.RoamingRepository

class RoamingModule {

    fun interactor(repo: IRoamingRepository): IRoamingInteractor {
        return RoamingInteractor(repo)
    }

    fun repository(
        api: ApiClient,
        storage: IStorageProvider
    ): IRoamingRepository {
        return RoamingRepository(api, storage)
    }
}
