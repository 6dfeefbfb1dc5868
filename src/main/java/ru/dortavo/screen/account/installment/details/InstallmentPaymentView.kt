/*
 * Contract for the installment payment screen: user actions arrive as Observables, and the
 * presenter pushes content, loading and error states and validation results back.
 */
package ru.dortavo.screen.account.installment.details

import io.reactivex.Observable
import ru.dortavo.components.mosby3.mvp.MvpView
import ru.dortavo.data.model.JsonInstallmentDetails
import ru.dortavo.screen.bepaid.data.BepaidSumValidationResult

interface InstallmentPaymentView : MvpView {
    fun onRefresh(): Observable<Unit>
    fun showViews(
        loading: Boolean = false,
        error: Boolean = false,
        content: Boolean = true
    )

    fun onBackClick(): Observable<Unit>
    fun onMakePayment(): Observable<Pair<String, String>>

    fun setContent(details: JsonInstallmentDetails)
    fun validateSumResult(result: BepaidSumValidationResult)
    fun validateEmailResult(result: Boolean)
    /**
     * Emits the installment JSON text first and the installment id second.
     */
    fun onSetInstallmentInfo(): Observable<Pair<String, String>>
}
