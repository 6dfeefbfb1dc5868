/*
 * Builds the password change objects by hand: the repository wraps the ApiClient, the interactor
 * takes that repository plus storage, and the presenter takes the interactor, router, validator
 * and auth-state use case. Each factory takes the previous one's result, so they are called
 * repository, interactor, presenter.
 */
package ru.dortavo.screen.passwordChange.di

import ru.dortavo.components.screen.routing.MTSRouter
import ru.dortavo.domain.storage.IStorageProvider
import ru.dortavo.mymts.IAuthUserStateUseCase
import ru.dortavo.network.ApiClient
import ru.dortavo.screen.passwordChange.IPasswordChangeInteractor
import ru.dortavo.screen.passwordChange.IPasswordChangePresenter
import ru.dortavo.screen.passwordChange.IPasswordChangeRepository
import ru.dortavo.screen.passwordChange.PasswordChangeInteractor
import ru.dortavo.screen.passwordChange.PasswordChangePresenter
import ru.dortavo.screen.passwordChange.PasswordChangeRepository
import ru.dortavo.screen.passwordChange.domain.IPasswordChangeValidator
import ru.dortavo.screen.passwordChange.domain.PasswordChangeValidator

class PasswordChangeModule {

    /**
     * Parameters come in a different order from the presenter's constructor, which takes router
     * first.
     */
    fun presenter(interactor: IPasswordChangeInteractor,
                  router: MTSRouter,
                  validator: IPasswordChangeValidator,
                  authUserStateUseCase: IAuthUserStateUseCase)
            : IPasswordChangePresenter =
            PasswordChangePresenter(router, interactor, validator, authUserStateUseCase)

    fun interactor(repo: IPasswordChangeRepository, storage: IStorageProvider): IPasswordChangeInteractor =
            PasswordChangeInteractor(repo, storage)

    fun repository(belApi: ApiClient): IPasswordChangeRepository = PasswordChangeRepository(belApi)

    /**
     * Returns the PasswordChangeValidator object itself, so every call yields the same instance.
     */
    fun validator(): IPasswordChangeValidator = PasswordChangeValidator
}
