/*
 * Builds the auto-payment screen's objects: a repository over the API client, a settings cache, an
 * interactor that combines that repository with the finance repository and the cache, and a
 * presenter around the interactor. Each method returns a new instance typed by its interface and
 * keeps no state. The caller therefore decides how long objects live, and must build the
 * repository and cache before the interactor, and the interactor before the presenter.
 */
package ru.dortavo.screen.autopayment.main.di

import android.os.Bundle

import io.reactivex.Observable

import ru.dortavo.components.screen.routing.MTSRouter
import ru.dortavo.mymts.IAuthUserStateUseCase
import ru.dortavo.network.ApiClient
import ru.dortavo.repository.IFinanceRepository
import ru.dortavo.screen.autopayment.AutoPaymentRepository
import ru.dortavo.screen.autopayment.AutoPaymentsSettingsCache
import ru.dortavo.screen.autopayment.IAutoPaymentRepository
import ru.dortavo.screen.autopayment.IAutoPaymentsSettingsCache
import ru.dortavo.screen.autopayment.cards.IAutopaymentCardsInteractor
import ru.dortavo.screen.autopayment.main.AutoPaymentInteractor
import ru.dortavo.screen.autopayment.main.AutoPaymentPresenter
import ru.dortavo.screen.autopayment.main.IAutoPaymentInteractor
import ru.dortavo.screen.autopayment.main.IAutoPaymentPresenter

class AutoPaymentModule {

    fun repository(belApi: ApiClient): IAutoPaymentRepository = AutoPaymentRepository(belApi)

    fun settingsCache(): IAutoPaymentsSettingsCache = AutoPaymentsSettingsCache()

    fun interactor(
            repository: IAutoPaymentRepository,
            financesRepo: IFinanceRepository,
            settingsCache: IAutoPaymentsSettingsCache
    ): IAutoPaymentInteractor = AutoPaymentInteractor(repository, financesRepo, settingsCache)

    /**
     * AutoPaymentPresenter takes its arguments in a different order from this method (router
     * first, then cardsInteractor, then interactor), so check positions when changing either
     * signature.
     */
    fun presenter(
            interactor: IAutoPaymentInteractor,
            cardsInteractor: IAutopaymentCardsInteractor,
            router: MTSRouter,
            shareData: Observable<Bundle>,
            authUserStateUseCase: IAuthUserStateUseCase
    ): IAutoPaymentPresenter = AutoPaymentPresenter(router, cardsInteractor, interactor, shareData, authUserStateUseCase)
}
