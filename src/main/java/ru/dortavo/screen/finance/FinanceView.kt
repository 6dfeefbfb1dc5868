/*
 * Declares what the finance screen exposes to its presenter. There are setters that fill balance,
 * promised payment, credit date, banner and pager items, and Observable click streams that the
 * presenter subscribes to on attach.
 */
package ru.dortavo.screen.finance

import io.reactivex.Observable
import ru.dortavo.components.mosby3.mvp.MvpView
import ru.dortavo.data.model.FinanceBanner
import ru.dortavo.data.model.JsonInstallmentDetails

interface FinanceView : MvpView {

    /**
     * All three flags default to false, so callers name only the state to show.
     */
    fun setViewsVisibility(content: Boolean = false, progress: Boolean = false, error: Boolean = false)

    fun fillBalanceInfo(balance: Float)

    fun fillPromisedPayInfoNoDate(balance: String)

    fun fillPromisedInfoWithDate(balance: String, until: String)

    fun fillPaymentMethod(isCredit: Boolean)

    fun fillCreditPaymentDate(date: String, sum: String)

    fun fillBottomBanner(bannerInfo: FinanceBanner)

    fun showPaymentDialog()

    fun setPaymentItems(items: Array<PaymentPagerItem>)

    fun onAddBalanceClick(): Observable<Unit>

    /**
     * Emits an Int that the presenter uses directly as a router screen id.
     */
    fun onPagerSelected(): Observable<Int>

    fun onBannerClick(): Observable<Unit>

    fun onRefreshClick(): Observable<Unit>

    fun onOnInstallmentClick(): Observable<Unit>

    fun onShareBalanceClick(): Observable<Unit>

    fun onWrongPaymentClick(): Observable<Unit>

    fun onUnicefClick(): Observable<Unit>

    fun onAutopaymentClick(): Observable<Unit>

    /**
     * Receives the installment array from each successful finance load.
     */
    fun showInstallmentOption(details: Array<JsonInstallmentDetails>)

    fun openWebUrl(url: String)

    fun onOnMtsPaymentClick(): Observable<Unit>
}
