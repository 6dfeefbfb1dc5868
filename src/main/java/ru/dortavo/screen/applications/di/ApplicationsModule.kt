/*
 * Builds the applications screen's objects by hand. repository wraps the ApiClient, interactor
 * combines that repository with an image repository, and presenter joins the interactor with the
 * router and the auth user-state use case. No factory keeps state, so each call returns a new
 * instance. The caller must build repository before interactor, and interactor before presenter.
 */
package ru.dortavo.screen.applications.di

import ru.dortavo.components.screen.routing.MTSRouter
import ru.dortavo.mymts.IAuthUserStateUseCase
import ru.dortavo.network.ApiClient
import ru.dortavo.repository.ApplicationsRepository
import ru.dortavo.repository.IApplicationsRepository
import ru.dortavo.repository.IImageRepository
import ru.dortavo.screen.applications.ApplicationsInteractor
import ru.dortavo.screen.applications.ApplicationsPresenter
import ru.dortavo.screen.applications.IApplicationsInteractor
import ru.dortavo.screen.applications.IApplicationsPresenter

class ApplicationsModule {

    /**
     * immageRepository is passed through unchanged as the interactor's second constructor
     * argument.
     */
    fun interactor(repository: IApplicationsRepository, immageRepository: IImageRepository): IApplicationsInteractor {
        return ApplicationsInteractor(repository, immageRepository)
    }

    fun repository(api: ApiClient): IApplicationsRepository {
        return ApplicationsRepository(api)
    }

    fun presenter(
        interactor: IApplicationsInteractor,
        router: MTSRouter,
        authUserStateUseCase: IAuthUserStateUseCase
    ): IApplicationsPresenter {
        return ApplicationsPresenter(interactor, router, authUserStateUseCase)
    }
}
