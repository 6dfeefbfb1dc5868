/*
 * Dagger module that wires the screen. The repository is built from ApiClient, the interactor from
 * the repository, and the presenter from the interactor, router, validator and auth-user use case,
 * so asking for the presenter resolves this whole chain. No provider carries a scope annotation,
 * so each injection builds new instances. The exception is the validator, which returns the single
 * WrongPaymentValidator object.
 */
package ru.dortavo.screen.wrongpaymenttransfer.di

import dagger.Module
import dagger.Provides
import ru.dortavo.components.screen.routing.MTSRouter
import ru.dortavo.mymts.IAuthUserStateUseCase
import ru.dortavo.network.ApiClient
import ru.dortavo.repository.IWrongPaymentTransferRepository
import ru.dortavo.repository.WrongPaymentTransferRepository
import ru.dortavo.screen.wrongpaymenttransfer.IWrongPaymentTransferInteractor
import ru.dortavo.screen.wrongpaymenttransfer.IWrongPaymentTransferPresenter
import ru.dortavo.screen.wrongpaymenttransfer.WrongPaymentTransferInteractor
import ru.dortavo.screen.wrongpaymenttransfer.WrongPaymentTransferPresenter
import ru.dortavo.screen.wrongpaymenttransfer.domain.IWrongPaymentValidator
import ru.dortavo.screen.wrongpaymenttransfer.domain.WrongPaymentValidator

@Module
class WrongPaymentTransferModule() {

    @Provides
    fun interactor(repo: IWrongPaymentTransferRepository) : IWrongPaymentTransferInteractor = WrongPaymentTransferInteractor(repo)
    @Provides
    fun presenter(interactor: IWrongPaymentTransferInteractor, router: MTSRouter, validator: IWrongPaymentValidator, authUserStateUseCase : IAuthUserStateUseCase) : IWrongPaymentTransferPresenter = WrongPaymentTransferPresenter(interactor, router, validator, authUserStateUseCase)
    @Provides
    fun repository(api : ApiClient) : IWrongPaymentTransferRepository = WrongPaymentTransferRepository(api)
    /**
     * Returns the Kotlin object itself, so every consumer shares one validator that holds no
     * state.
     */
    @Provides
    fun validator(): IWrongPaymentValidator = WrongPaymentValidator
}
