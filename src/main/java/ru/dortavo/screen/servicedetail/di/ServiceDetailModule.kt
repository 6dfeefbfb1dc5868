/*
 * Builds the service detail screen's objects through plain factory methods. The repository is made
 * from an ApiClient, the interactor from that repository plus storage, and the presenter from the
 * interactor with the router, reporter and auth use case. Each call returns a new instance, so if
 * one interactor is to be shared, the caller must pass the same one everywhere.
 */
package ru.dortavo.screen.servicedetail.di

import ru.dortavo.components.screen.routing.MTSRouter
import ru.dortavo.components.utils.metrica.CompositeReporter
import ru.dortavo.domain.storage.IStorageProvider
import ru.dortavo.mymts.IAuthUserStateUseCase
import ru.dortavo.network.ApiClient
import ru.dortavo.screen.servicedetail.legacySources.IServiceDetailInteractor
import ru.dortavo.screen.servicedetail.legacySources.IServiceDetailPresenter
import ru.dortavo.screen.servicedetail.legacySources.IServiceDetailRepository
import ru.dortavo.screen.servicedetail.legacySources.ServiceDetailInteractor
import ru.dortavo.screen.servicedetail.legacySources.ServiceDetailPresenter
import ru.dortavo.screen.servicedetail.legacySources.ServiceDetailRepository

class ServiceDetailModule {
    fun presenter(router: MTSRouter,
                  interactor: IServiceDetailInteractor,
                  reporter: CompositeReporter,
                  authUserStateUseCase: IAuthUserStateUseCase): IServiceDetailPresenter = ServiceDetailPresenter(router, interactor, reporter, authUserStateUseCase)

    fun interactor(repository: IServiceDetailRepository,
                   storage: IStorageProvider): IServiceDetailInteractor = ServiceDetailInteractor(repository, storage)

    fun repository(belApi: ApiClient): IServiceDetailRepository = ServiceDetailRepository(belApi)
}
