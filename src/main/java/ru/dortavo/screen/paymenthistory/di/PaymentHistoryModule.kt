/*
 * Builds the payment history screen's objects by hand. The repository is made from the API client,
 * the interactor from the repository and storage, and the presenter from the interactor, router,
 * converter and auth state. Each method returns a new instance and nothing is stored here, so
 * whoever wires the screen must pass each result on in that order.
 */
package ru.dortavo.screen.paymenthistory.di

import ru.dortavo.components.screen.routing.MTSRouter
import ru.dortavo.components.utils.calendar.Period
import ru.dortavo.domain.storage.IStorageProvider
import ru.dortavo.mymts.IAuthUserStateUseCase
import ru.dortavo.network.ApiClient
import ru.dortavo.repository.ITransferHistoryRepository
import ru.dortavo.repository.TransferHistoryRepository
import ru.dortavo.screen.paymenthistory.IPaymentHistoryInteractor
import ru.dortavo.screen.paymenthistory.IPaymentHistoryPresenter
import ru.dortavo.screen.paymenthistory.PaymentHistoryInteractor
import ru.dortavo.screen.paymenthistory.PaymentHistoryPresenter
import ru.dortavo.screen.paymenthistory.adapter.ITransferHistoryConverterUseCase
import ru.dortavo.screen.paymenthistory.adapter.TransferHistoryConverterUseCase

class PaymentHistoryModule {

    fun presenter(
            interactor: IPaymentHistoryInteractor,
            router: MTSRouter,
            converter: ITransferHistoryConverterUseCase,
            authUserStateUseCase: IAuthUserStateUseCase
    ): IPaymentHistoryPresenter {
        // Period.Week is a fixed argument for every presenter built here.
        return PaymentHistoryPresenter(router, interactor, converter, Period.Week, authUserStateUseCase)
    }

    fun converter(): ITransferHistoryConverterUseCase {
        return TransferHistoryConverterUseCase()
    }

    fun interactor(repository: ITransferHistoryRepository, storage: IStorageProvider): IPaymentHistoryInteractor {
        return PaymentHistoryInteractor(repository, storage)
    }

    fun repository(belApi: ApiClient): ITransferHistoryRepository {
        // The constant 3 is the same for every repository this module creates.
        return TransferHistoryRepository(belApi, 3)
    }

    companion object

}
