/*
 * Builds the open-internet screen by hand. The repository wraps an ApiClient, the interactor takes
 * storage and that repository, and the presenter takes the router, interactor and auth use case.
 * Since each factory needs the previous one's result, callers build in that order. Each call
 * creates a new instance.
 */
package ru.dortavo.screen.counters.openInet.di

import ru.dortavo.components.screen.routing.MTSRouter
import ru.dortavo.domain.storage.IStorageProvider
import ru.dortavo.mymts.IAuthUserStateUseCase
import ru.dortavo.network.ApiClient
import ru.dortavo.screen.counters.openInet.IOpenInternetInteractor
import ru.dortavo.screen.counters.openInet.IOpenInternetPresenter
import ru.dortavo.screen.counters.openInet.IOpenInternetRepository
import ru.dortavo.screen.counters.openInet.OpenInternetInteractor
import ru.dortavo.screen.counters.openInet.OpenInternetPresenter
import ru.dortavo.screen.counters.openInet.OpenInternetRepository

class OpenInternetModule {

    fun presenter(
        interactor: IOpenInternetInteractor,
        router: MTSRouter,
        authUserStateUseCase: IAuthUserStateUseCase
    ): IOpenInternetPresenter =
        OpenInternetPresenter(router, interactor, authUserStateUseCase)

    fun interactor(
        repository: IOpenInternetRepository,
        storage: IStorageProvider
    ): IOpenInternetInteractor =
        OpenInternetInteractor(storage, repository)

    fun repository(belApi: ApiClient): IOpenInternetRepository =
        OpenInternetRepository(belApi)
}
