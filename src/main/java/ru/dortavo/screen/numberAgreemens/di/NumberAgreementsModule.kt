/*
 * Builds the number-agreements presenter and interactor from the dependencies it is handed, and
 * returns them typed as their interfaces.
 */
package ru.dortavo.screen.numberAgreemens.di

import android.os.Bundle
import io.reactivex.Observer
import ru.dortavo.components.screen.routing.MTSRouter
import ru.dortavo.components.utils.metrica.CompositeReporter
import ru.dortavo.domain.storage.IStorageProvider
import ru.dortavo.mymts.IAuthUserStateUseCase
import ru.dortavo.repository.ISasmaRepository
import ru.dortavo.repository.ITariffDetailsRepository
import ru.dortavo.screen.numberAgreemens.INumberAgreementsInteractor
import ru.dortavo.screen.numberAgreemens.INumberAgreementsPresenter
import ru.dortavo.screen.numberAgreemens.NumberAgreementsInteractor
import ru.dortavo.screen.numberAgreemens.NumberAgreementsPresenter

class NumberAgreementsModule {
    fun presenter(
        interactor: INumberAgreementsInteractor,
        router: MTSRouter,
        shareData: Observer<Bundle>,
        reporter: CompositeReporter,
        authUserStateUseCase: IAuthUserStateUseCase
    ) : INumberAgreementsPresenter {
        // Dependencies pass through unchanged and in the same order as this method's parameters.
        return NumberAgreementsPresenter(interactor, router, shareData, reporter, authUserStateUseCase)
    }

    fun interactor(
        repository: ITariffDetailsRepository,
        storage: IStorageProvider,
        sasmaRepository: ISasmaRepository
    ) : INumberAgreementsInteractor {
        // The constructor's order is tariff repository, sasma repository, storage, which differs
        // from this method's parameter order.
        return NumberAgreementsInteractor(repository, sasmaRepository, storage)
    }
}
