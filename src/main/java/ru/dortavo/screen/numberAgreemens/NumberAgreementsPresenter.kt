/*
 * Drives the agreements screen: it exits on each back event and runs the tariff change.
 * changeTariff reports an intent event and keeps the button loading for the length of the request.
 * On success it reports the change and shows a one-button dialog, whose callback publishes an
 * isActivated flag through shareData before exiting. Failures show an error dialog, and timeouts
 * are also reported as their own metric.
 */
package ru.dortavo.screen.numberAgreemens

import android.os.Bundle
import android.util.Log

import io.reactivex.Observer
import io.reactivex.rxkotlin.plusAssign

import java.util.concurrent.TimeoutException

import ru.dortavo.components.presenter.BasePresenter
import ru.dortavo.components.screen.routing.MTSRouter
import ru.dortavo.components.utils.metrica.CompositeReporter
import ru.dortavo.data.model.DataTariffDetails
import ru.dortavo.mymts.IAuthUserStateUseCase
import ru.dortavo.screen.tariffdetails.TariffMessages
import ru.dortavo.utils.metrica.events.TariffChangeIntent
import ru.dortavo.utils.metrica.events.TariffChangeTimeout
import ru.dortavo.utils.metrica.events.TariffChanged

class NumberAgreementsPresenter(
    private val interactor: INumberAgreementsInteractor,
    internal val router: MTSRouter,
    internal val shareData: Observer<Bundle>,
    private val reporter: CompositeReporter,
    private val authUserStateUseCase: IAuthUserStateUseCase
) : BasePresenter<NumberAgreementsView>(), INumberAgreementsPresenter {

    override fun attachView(view: NumberAgreementsView) {
        super.attachView(view)
        authUserStateUseCase.checkUserHaveAccessToData()

        // Each back event that passes the view's throttle exits through the router.
        viewDisposables += view.onBack().subscribe {
            exit(router)
        }
    }

    override fun changeTariff(tariff: DataTariffDetails) {
        // The title is captured once, so every metric event for this attempt carries the same
        // value.
        val title = tariff.title

        reporter.reportEvent(TariffChangeIntent(title))

        interactor.tryChangeTariff(tariff)
            .doOnSubscribeView {
                setButtonLoading(true)
            }
            .doAfterTerminateView {
                setButtonLoading(false)
            }
            .subscribeView({
                reporter.reportEvent(TariffChanged(title))
                showOneButtonDialog(TariffMessages.CHANGED) {
                    // The flag is published before leaving the screen.
                    shareData.onNext(Bundle().apply { putBoolean("isActivated", true) })
                    exit(router)
                }
            }) { error ->
                if (error is TimeoutException) {
                    reporter.reportEvent(TariffChangeTimeout(title))
                }
                showErrorDialog(error)
                Log.e("TariffDetailsPresenter", "tryChangeTariff", error)
            }
    }

    companion object {

    }
}
