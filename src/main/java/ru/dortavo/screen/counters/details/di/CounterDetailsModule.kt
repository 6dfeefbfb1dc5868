/*
 * Builds the counter details chain. counterDetailsRepository wraps the API client,
 * counterDetailsInteractor joins that repository with storage, and counterDetailsPresenter takes
 * the interactor, router and auth use case. Each call creates a new instance, so the caller
 * decides how long one lives.
 */
package ru.dortavo.screen.counters.details.di

import ru.dortavo.components.screen.routing.MTSRouter
import ru.dortavo.domain.storage.IStorageProvider
import ru.dortavo.mymts.IAuthUserStateUseCase
import ru.dortavo.network.ApiClient
import ru.dortavo.repository.CounterDetailsRepository
import ru.dortavo.repository.ICounterDetailsRepository
import ru.dortavo.screen.counters.details.CounterDetailsInteractor
import ru.dortavo.screen.counters.details.CounterDetailsPresenter
import ru.dortavo.screen.counters.details.ICounterDetailsInteractor
import ru.dortavo.screen.counters.details.ICounterDetailsPresenter

class CounterDetailsModule {

    fun counterDetailsInteractor(
        repo: ICounterDetailsRepository,
        storage: IStorageProvider
    ): ICounterDetailsInteractor =
        CounterDetailsInteractor(repo, storage)

    fun counterDetailsRepository(api: ApiClient): ICounterDetailsRepository =
        CounterDetailsRepository(api)

    /**
     * The returned presenter still needs setCounterId before its view attaches.
     */
    fun counterDetailsPresenter(
        interactor: ICounterDetailsInteractor,
        router: MTSRouter,
        authUserStateUseCase: IAuthUserStateUseCase
    ): ICounterDetailsPresenter =
        CounterDetailsPresenter(interactor, router, authUserStateUseCase)
}
