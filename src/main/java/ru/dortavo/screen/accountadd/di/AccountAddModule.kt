/*
 * Builds the account-add screen's interactor and presenter, returning each typed as its interface
 * so that callers see only the abstractions. The presenter takes an interactor, such as the one
 * interactor returns, along with the router and two use cases. The module keeps no state, so each
 * call creates a new instance.
 */
package ru.dortavo.screen.accountadd.di

import ru.dortavo.components.screen.routing.MTSRouter
import ru.dortavo.domain.specialoffer.ISpecialOfferMenuUseCase
import ru.dortavo.domain.storage.IStorageProvider
import ru.dortavo.mymts.IAuthUserStateUseCase
import ru.dortavo.screen.accountadd.AccountAddInteractor
import ru.dortavo.screen.accountadd.AccountAddPresenter
import ru.dortavo.screen.accountadd.IAccountAddInteractor
import ru.dortavo.screen.accountadd.IAccountAddPresenter
import ru.dortavo.screen.authorize.IAuthRepository

class AccountAddModule {
    /**
     * The cast makes the inferred return type the presenter interface instead of the concrete
     * class.
     */
    fun presenter(
        interactor: IAccountAddInteractor,
        router: MTSRouter,
        specialOfferMenuUseCase: ISpecialOfferMenuUseCase,
        authUserStateUseCase: IAuthUserStateUseCase
    ) =
        AccountAddPresenter(
            interactor,
            router,
            specialOfferMenuUseCase,
            authUserStateUseCase
        ) as IAccountAddPresenter

    fun interactor(
        repository: IAuthRepository,
        storage: IStorageProvider
    ) = AccountAddInteractor(repository, storage) as IAccountAddInteractor
}
