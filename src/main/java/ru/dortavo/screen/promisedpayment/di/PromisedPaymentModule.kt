/*
 * Factory methods that wire the promised-payment screen: the repository wraps the API client, the
 * interactor wraps the repository, and the presenter combines the interactor with a router, a
 * validator and the auth-user-state use case. Each method only constructs its object, so the
 * caller must build the repository before the interactor and the interactor before the presenter.
 */
package ru.dortavo.screen.promisedpayment.di

import ru.dortavo.components.screen.routing.MTSRouter
import ru.dortavo.mymts.IAuthUserStateUseCase
import ru.dortavo.network.ApiClient
import ru.dortavo.repository.IPromisedPaymentRepository
import ru.dortavo.repository.PromisedPaymentRepository
import ru.dortavo.screen.promisedpayment.IPromisedPaymentInteractor
import ru.dortavo.screen.promisedpayment.IPromisedPaymentPresenter
import ru.dortavo.screen.promisedpayment.PromisedPaymentInteractor
import ru.dortavo.screen.promisedpayment.PromisedPaymentPresenter
import ru.dortavo.screen.promisedpayment.validator.IPromisedPaymentValidator
import ru.dortavo.screen.promisedpayment.validator.PromisedPaymentValidator

class PromisedPaymentModule {

    fun promisedPaymentInteractor(repo: IPromisedPaymentRepository): IPromisedPaymentInteractor = PromisedPaymentInteractor(repo)

    fun promisedPaymentRepository(api: ApiClient): IPromisedPaymentRepository = PromisedPaymentRepository(api)

    fun promisedPaymentPresenter(interactor: IPromisedPaymentInteractor,
                                 router: MTSRouter,
                                 validator: IPromisedPaymentValidator,
                                 authUserStateUseCase: IAuthUserStateUseCase
    ): IPromisedPaymentPresenter {
        return PromisedPaymentPresenter(interactor, router, validator, authUserStateUseCase)
    }

    /**
     * Returns the shared singleton object instead of a new instance, so every caller gets the same
     * validator, which holds no fields.
     */
    fun validator(): IPromisedPaymentValidator = PromisedPaymentValidator
}
