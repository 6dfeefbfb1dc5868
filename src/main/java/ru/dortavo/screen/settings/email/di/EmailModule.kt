/*
 * Factory methods that build the email settings stack from its dependencies: the repository wraps
 * the ApiClient, the interactor combines that repository with storage, and the presenter takes the
 * router, the interactor and the auth user state use case. Each call builds a new instance and
 * caches nothing.
 */
package ru.dortavo.screen.settings.email.di

import ru.dortavo.components.screen.routing.MTSRouter
import ru.dortavo.domain.storage.IStorageProvider
import ru.dortavo.mymts.IAuthUserStateUseCase
import ru.dortavo.network.ApiClient
import ru.dortavo.screen.settings.email.EmailInteractor
import ru.dortavo.screen.settings.email.EmailPresenter
import ru.dortavo.screen.settings.email.EmailRepository
import ru.dortavo.screen.settings.email.IEmailInteractor
import ru.dortavo.screen.settings.email.IEmailPresenter
import ru.dortavo.screen.settings.email.IEmailRepository

class EmailModule {

    fun presenter(
        router: MTSRouter,
        interactor: IEmailInteractor,
        authUserStateUseCase: IAuthUserStateUseCase
    ): IEmailPresenter = EmailPresenter(router, interactor, authUserStateUseCase)

    fun interactor(
        repository: IEmailRepository,
        storage: IStorageProvider
    ): IEmailInteractor = EmailInteractor(repository, storage)

    fun repository(
        belApi: ApiClient
    ): IEmailRepository = EmailRepository(belApi)
}
