/*
 * Contract for the payment form: the presenter pushes a default phone and validation verdicts into
 * it and listens to its request and navigation streams.
 */
package ru.dortavo.screen.bepaid

import io.reactivex.Observable

import ru.dortavo.components.mosby3.mvp.MvpView
import ru.dortavo.screen.bepaid.data.BepaidPhoneValidateResult
import ru.dortavo.screen.bepaid.data.BepaidSumValidationResult
import ru.dortavo.screen.bepaid.data.PaymentRequest
import ru.dortavo.utils.bepaidHandler.BepaidResult

interface BepaidView : MvpView {

    fun setPhone(phone: String)

    fun setAmountValidationResult(validationResult: BepaidSumValidationResult?)

    fun setPhoneValidationResult(validationResult: BepaidPhoneValidateResult?)

    fun setEmailValid(valid: Boolean)

    /**
     * Each emission is one submit and triggers a full validation pass.
     */
    fun onNewPaymentRequest(): Observable<PaymentRequest>

    fun onBack(): Observable<Unit>

    fun onOpenPromisePaymentClicked(): Observable<Unit>

    fun showPaymentResultDialog(state: BepaidResult)

    fun showButtonLoading(loading: Boolean)

    /**
     * The lambda must be invoked only when the user confirms, because it starts checkout.
     */
    fun showBepaidPaymentConfirmationDialog(onConfirmed: () -> Unit)
}
