/*
 * Defines the contract between the payment history screen and its presenter. Observables carry
 * user events such as period taps, selections, clearing, back and refresh, and the other methods
 * are render commands the presenter calls with results.
 */
package ru.dortavo.screen.paymenthistory

import io.reactivex.Observable

import ru.dortavo.components.mosby3.mvp.MvpView
import ru.dortavo.components.utils.calendar.Period
import ru.dortavo.components.views.adapters.CompositeItem

interface PaymentHistoryView : MvpView {
    fun onPeriodTap(): Observable<Unit>
    /**
     * Each emitted period becomes the presenter's current period and triggers a reload.
     */
    fun onPeriodSelected(): Observable<Period>
    fun onClearPeriod(): Observable<Unit>
    fun onBack(): Observable<Unit>
    fun onRefresh(): Observable<Unit>

    fun updateDateRangeTitle(period: Period)
    fun showPayments(payments: List<CompositeItem>)
    fun setTotalAmount(amount: Double)
    /**
     * Every flag defaults to false, so a caller names only what should be shown. The presenter
     * passes all six to set the whole state at once.
     */
    fun showViews(isLoading: Boolean = false,
                  isContent: Boolean = false,
                  isList: Boolean = false,
                  isFiltered: Boolean = false,
                  isClearPeriodVisible: Boolean = false,
                  isError: Boolean = false)
    fun showPeriodDialog()
}
