/*
 * Constructs the auto-payment details interactor from a repository and a storage provider, then
 * the presenter from that interactor, a router, a Bundle stream and an auth-state use case. The
 * object returned by interactor() is the one presenter() expects, so callers must build the
 * interactor first.
 */
package ru.dortavo.screen.autopayment.details.di

import android.os.Bundle
import io.reactivex.Observable
import ru.dortavo.components.screen.routing.MTSRouter
import ru.dortavo.domain.storage.IStorageProvider
import ru.dortavo.mymts.IAuthUserStateUseCase
import ru.dortavo.screen.autopayment.IAutoPaymentRepository
import ru.dortavo.screen.autopayment.details.AutoPaymentDetailsInteractor
import ru.dortavo.screen.autopayment.details.AutoPaymentDetailsPresenter
import ru.dortavo.screen.autopayment.details.IAutoPaymentDetailsInteractor
import ru.dortavo.screen.autopayment.details.IAutoPaymentDetailsPresenter

class AutoPaymentDetailsModule {

    /**
     * The parameter order differs from the constructor's: router goes first and interactor second.
     */
    fun presenter(interactor: IAutoPaymentDetailsInteractor, router: MTSRouter, shareData: Observable<Bundle>, authUserStateUseCase: IAuthUserStateUseCase): IAutoPaymentDetailsPresenter =
            AutoPaymentDetailsPresenter(router, interactor, shareData, authUserStateUseCase)

    fun interactor(repository: IAutoPaymentRepository, storage: IStorageProvider): IAutoPaymentDetailsInteractor =
            AutoPaymentDetailsInteractor(repository, storage)
}
