/*
 * Wires the authorization and registration screens. repo builds an IAuthRepository that interactor
 * and regInteractor each wrap together with storage. The two presenters take those interactors
 * along with the router, a reporter and their own extra collaborators. The factories hold no
 * state, and every one except validatorRegistration creates a new object on each call.
 */
package ru.dortavo.screen.authorize.di

import ru.dortavo.components.screen.routing.MTSRouter
import ru.dortavo.components.utils.metrica.CompositeReporter
import ru.dortavo.domain.storage.IStorageProvider
import ru.dortavo.mymts.initnavigationusecase.IInitNavigationUseCase
import ru.dortavo.network.ApiClient
import ru.dortavo.screen.authorize.AuthRepository
import ru.dortavo.screen.authorize.IAuthRepository
import ru.dortavo.screen.authorize.phone.AuthInteractor
import ru.dortavo.screen.authorize.phone.AuthorizePresenter
import ru.dortavo.screen.authorize.phone.IAuthInteractor
import ru.dortavo.screen.registration.IRegistrationInteractor
import ru.dortavo.screen.registration.RegistrationInteractor
import ru.dortavo.screen.registration.RegistrationPresenter
import ru.dortavo.screen.registration.domain.IRegistrationValidator
import ru.dortavo.screen.registration.domain.RegistrationValidator
import ru.dortavo.ui.navigation.menu.Menu

class AuthModule {

    /**
     * Unlike regPresenter, this presenter also receives the menu and the init navigation use case.
     */
    fun authPresenter(
        authInteractor: IAuthInteractor,
        router: MTSRouter,
        menu: Menu,
        compositeReporter: CompositeReporter,
        initUseCase: IInitNavigationUseCase,
    ): AuthorizePresenter {
        return AuthorizePresenter(authInteractor, router, menu, compositeReporter, initUseCase)
    }

    fun regPresenter(
        regInteractor: IRegistrationInteractor,
        router: MTSRouter,
        reporter: CompositeReporter,
        validator: IRegistrationValidator,
    ): RegistrationPresenter {
        return RegistrationPresenter(regInteractor, router, reporter, validator)
    }

    fun interactor(storage: IStorageProvider, repository: IAuthRepository): IAuthInteractor =
        AuthInteractor(storage, repository)

    /**
     * regInteractor takes storage first, but RegistrationInteractor takes repository first, so the
     * arguments are swapped here. Keep that order in step if either signature changes.
     */
    fun regInteractor(storage: IStorageProvider, repository: IAuthRepository): IRegistrationInteractor =
        RegistrationInteractor(repository, storage)

    fun repo(apiClient: ApiClient): IAuthRepository {
        return AuthRepository(apiClient)
    }

    fun validatorRegistration(): IRegistrationValidator {
        // RegistrationValidator is referenced here, not constructed, so every caller receives the
        // same object.
        return RegistrationValidator
    }
}
