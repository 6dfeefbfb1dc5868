/*
 * Drives the tariff details screen: it loads one tariff by the id set through setTariffId, shows
 * it, and runs the tariff change flow. attachView links view clicks to going back, refreshing and
 * opening number agreements. changeTariff checks the interactor lock, then fetches penalties. It
 * shows either a penalty dialog or a confirmation that leads to changeTariffImmediately. Requests
 * are added to dataDisposables, which changeTariffImmediately clears before it starts its own
 * request. sendCookies sends the bundle's string values first and refreshes only after that
 * succeeds; with no bundle it refreshes at once.
 */
package ru.dortavo.screen.tariffdetails

import android.os.Bundle
import android.util.Log
import io.reactivex.Observer
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.plusAssign
import java.net.UnknownHostException
import java.util.concurrent.TimeoutException
import ru.dortavo.components.presenter.BasePresenter
import ru.dortavo.components.screen.routing.MTSRouter
import ru.dortavo.components.utils.convertAnyToString
import ru.dortavo.components.utils.metrica.CompositeReporter
import ru.dortavo.data.model.DataTariffDetails
import ru.dortavo.screen.numberAgreemens.model.DataPenalty
import ru.dortavo.utils.metrica.events.TariffChangeIntent
import ru.dortavo.utils.metrica.events.TariffChangeTimeout
import ru.dortavo.utils.metrica.events.TariffChanged
import timber.log.Timber

class TariffDetailsPresenter(
    private val interactor: ITariffDetailsInteractor,
    private val router: MTSRouter,
    val shareData: Observer<Bundle>,
    private val reporter: CompositeReporter
) : BasePresenter<TariffDetailsView>(), ITariffDetailsPresenter {

    companion object {
        private const val LOG_TAG = "TariffDetailsPresenter"
    }

    /**
     * While this is null, refresh shows the error state and makes no request.
     */
    private var tariffId: String? = null
    /**
     * Set by initialize and replaced by the loaded tariff's title; whether it is blank decides if
     * the refresh button stays visible during loading.
     */
    private var title: String? = null
    /**
     * Filled only when changeTariff receives a non-empty penalty list; until then the number
     * agreements click does nothing.
     */
    private var agreementsOnNumber: List<DataPenalty>? = null

    override fun setTariffId(tariffId: String?) {
        this.tariffId = tariffId
    }

    override fun attachView(view: TariffDetailsView) {
        super.attachView(view)
        viewDisposables.add(view.onBackClick().subscribe { exit(router) })
        // This click only logs; the tariff change itself starts through changeTariff.
        viewDisposables += view.onChangeButtonClick()
            .subscribe {
                Log.d(LOG_TAG, "onChangeButtonClick")
            }
        viewDisposables.add(view.onRefreshButtonClick().subscribe { refresh() })
        // The stored penalties and the clicked details are both converted to strings and passed as
        // route arguments.
        viewDisposables.add(view.onNumberAgreementsClick().subscribe { details ->
            agreementsOnNumber?.let {
            router.navigateById(15006, 0,
                Pair("agreements", it.convertAnyToString()),
                Pair("current_tariff", details.convertAnyToString()))
            }
        })
    }

    override fun changeTariff(tariff: DataTariffDetails) {
        // A locked interactor shows a dialog and sends no request.
        if (interactor.isLocked()) {
            ifViewAttached {
                it.showOneButtonDialog(TariffMessages.LOCKED)
            }
        } else {
            subscribeView(interactor.getNumberAgreements(tariff.tariffId),
                onSuccess = { view: TariffDetailsView, penaltyList: List<DataPenalty> ->
                    if (penaltyList.isNotEmpty()) {
                        agreementsOnNumber = penaltyList
                        view.showPenaltyDialog(tariff)
                    } else {
                        view.showTwoButtonDialog(
                            TariffMessages.CONFIRM_CHANGE,
                            callback = { changeTariffImmediately(tariff) })
                    }
                },
                onError = { view: TariffDetailsView, error: Throwable ->
                    view.showErrorDialog(error)
                    Timber.e(error)
                }
            ).addTo(dataDisposables)
        }
    }

    override fun changeTariffImmediately(tariff: DataTariffDetails) {
        val tariffName = tariff.title
        reporter.reportEvent(TariffChangeIntent(tariffName))
        // Clearing disposes earlier data subscriptions, such as a running refresh or penalty
        // lookup, so their callbacks cannot change the view while the tariff change runs.
        dataDisposables.clear()
        subscribeView(
            interactor
                .tryChangeTariff(tariff)
                .doOnSubscribeView { view ->
                    view.setButtonLoading(true)
                }
                .doAfterTerminateView { view ->
                    view.setButtonLoading(false)
                },
            onSuccess = { view ->
                reporter.reportEvent(TariffChanged(tariffName))
                view.showOneButtonDialog(TariffMessages.CHANGED, callback = {
                    val bundle = Bundle().apply {
                        // The flag reaches shareData only when the user confirms the success
                        // dialog, not as soon as the change succeeds.
                        putBoolean("isActivated", true)
                    }
                    shareData.onNext(bundle)
                })
            },
            onError = { view, error ->
                Timber.e(error)
                when (error) {
                    is TimeoutException -> reporter.reportEvent(TariffChangeTimeout(tariffName))
                    is UnknownHostException -> run {
                        view.setViewsVisibility(shouldShowError = true)
                        // This returns from the onError lambda, so an unknown host shows the error
                        // view instead of the error dialog.
                        return@subscribeView
                    }
                }
                view.showErrorDialog(error)
            }
        ).addTo(dataDisposables)
    }

    override fun openPresentation(promo: String) {
        ifViewAttached { view -> view.openPromoDeeplink(promo) }
    }

    override fun openDetailsLink(detailsLink: String) {
        ifViewAttached { view -> view.openLink(detailsLink) }
    }

    override fun initialize(title: String?) {
        this.title = title
        ifViewAttached {
            it.initTitle(title)
        }
    }

    override fun sendCookies(bundle: Bundle?) {
        if (bundle != null) {
            // Values that are not strings come back null from getString and are sent as empty
            // strings, so a key holding an Int maps to "".
            val map = bundle.keySet().associate { it to (bundle.getString(it) ?: "") }
            // A non-null result returns here, and refresh runs only in onSuccess; a null result
            // falls through to the direct refresh below.
            if (subscribeView(
                    interactor.sendCookies(map),
                    onSuccess = { _ ->
                        refresh()
                    },
                    onError = { view, _ ->
                        view.setViewsVisibility(shouldShowError = true)
                    }
                ) != null) return
        }
        // Reached when there is no bundle or subscribeView returned null.
        refresh()
    }

    private fun refresh() {
        val tariffId = this.tariffId
        if (tariffId == null) {
            ifViewAttached {
                it.setViewsVisibility(
                    shouldShowError = true
                )
            }
        } else {
            subscribeView(
                interactor.getTariffDetails(tariffId)
                    .doOnSubscribeView { view: TariffDetailsView ->
                        val shouldShowTitle = !title.isNullOrBlank()
                        view.setViewsVisibility(
                            showProgressBar = true,
                            showRefreshButton = shouldShowTitle
                        )
                    },
                onSuccess = { view: TariffDetailsView, tariff: DataTariffDetails ->
                    title = tariff.title
                    view.setTariffDetails(tariff)
                    view.setViewsVisibility(
                        showContentView = true
                    )
                },
                onError = { view: TariffDetailsView, t: Throwable ->
                    view.setViewsVisibility(
                        shouldShowError = true
                    )
                    Timber.e(t)
                }).addTo(dataDisposables)
        }
    }
}
