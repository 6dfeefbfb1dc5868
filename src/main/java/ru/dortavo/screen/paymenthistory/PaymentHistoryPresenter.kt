/*
 * Drives the payment history screen. On attach it subscribes to the view's event streams, and each
 * event either navigates back or reloads payments for the current period. A load asks the
 * interactor for the period's payments, converts them into list items with a total, and then puts
 * the view into a loading, content or error state. currentPeriod is state shared by the event
 * handlers and refresh. Only the latest request's disposable is kept.
 */
package ru.dortavo.screen.paymenthistory

import android.util.Log

import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.plusAssign

import ru.dortavo.components.presenter.BasePresenter
import ru.dortavo.components.screen.routing.MTSRouter
import ru.dortavo.components.utils.calendar.Period
import ru.dortavo.mymts.IAuthUserStateUseCase
import ru.dortavo.screen.paymenthistory.adapter.ITransferHistoryConverterUseCase
import ru.dortavo.screen.paymenthistory.adapter.TransferHistoryViewModel

class PaymentHistoryPresenter(
        private val router: MTSRouter,
        private val interactor: IPaymentHistoryInteractor,
        private val converter: ITransferHistoryConverterUseCase,
        private val defaultPeriod: Period,
        private val authUserStateUseCase: IAuthUserStateUseCase)
    : BasePresenter<PaymentHistoryView>(), IPaymentHistoryPresenter {

    /**
     * Replaced by a period selection and reset by clear-period. refresh compares it with
     * defaultPeriod to decide whether the list counts as filtered.
     */
    private var currentPeriod = defaultPeriod

    /**
     * Lets the next refresh remove the previous request from dataDisposables before adding a new
     * one.
     */
    private var paymentsDisposable: Disposable? = null

    override fun isNeedPinAfterRollUp() = interactor.isNeedPinAfterRollUp()

    override fun attachView(view: PaymentHistoryView) {
        super.attachView(view)
        authUserStateUseCase.checkUserHaveAccessToData()

        // startWith(Unit) starts the first load as soon as the view attaches, without waiting for
        // a refresh gesture.
        viewDisposables += view.onRefresh().startWith(Unit)
                .subscribe{ refresh() }
        viewDisposables += view.onBack().subscribe { exit(router) }
        viewDisposables += view.onClearPeriod().subscribe {
            currentPeriod = defaultPeriod
            refresh()
        }
        viewDisposables += view.onPeriodTap().subscribe { view.showPeriodDialog() }
        viewDisposables += view.onPeriodSelected().subscribe {
            currentPeriod = it
            refresh()
        }
    }

    private fun refresh() {
        // The view switches to the loading-only state when the request is subscribed, before any
        // data arrives.
        val paymentsRequest: Single<TransferHistoryViewModel> = interactor.getPaymentsByPeriod(currentPeriod)
                .doOnSubscribeView {
                    showViews(true, false, false,
                            isFiltered = false, isClearPeriodVisible = false, isError = false)
                }
                .map { converter.convertToCompositeList(it) }
        // Without this, each refresh would leave one more entry in dataDisposables.
        paymentsDisposable?.let { dataDisposables.remove(it) }
        dataDisposables += paymentsRequest.subscribeView(
                onSuccess = {
                    val transfers = it.transfers

                    updateDateRangeTitle(currentPeriod)
                    showPayments(transfers)
                    setTotalAmount(it.sum)

                    val hasTransfers = it.hasTransfers
                    showViews(false, true, hasTransfers,
                            currentPeriod != defaultPeriod, isClearPeriodVisible = hasTransfers, isError = false)

                    Log.d(TAG, "success: ${transfers.size} items in list")
                },
                onError = {
                    Log.e(TAG, "error", it)
                    showViews(false, false, false,
                            isFiltered = false, isClearPeriodVisible = false, isError = true)
                }
        ).also { paymentsDisposable = it }
    }

    companion object {
        private const val TAG = "PaymentHistoryPresenter"
    }
}
