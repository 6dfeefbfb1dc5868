/*
 * Contract between the promised payment presenter and its screen. User actions flow out as
 * Observables that the presenter subscribes to. The presenter pushes back details, visibility
 * states, validation errors, loader state and the success dialog.
 */
package ru.dortavo.screen.promisedpayment

import io.reactivex.Observable

import ru.dortavo.components.mosby3.mvp.MvpView
import ru.dortavo.data.model.PromisedPaymentDetails
import ru.dortavo.screen.promisedpayment.validator.PromisedPaymentInputs
import ru.dortavo.screen.promisedpayment.validator.ValidationResult

interface IPromisedPaymentView : MvpView {

    fun renderData(data: PromisedPaymentDetails)
    /**
     * Every flag defaults to false, so callers pass only the sections that should show and the
     * rest are hidden.
     */
    fun setViewToVisible(isContentVisible: Boolean = false,
                         isErrorVisible: Boolean = false,
                         isSkeletonVisible: Boolean = false)
    fun refreshClicks(): Observable<Unit>
    fun goToNativePhone(phone: String)
    fun onCommandClick(): Observable<String>
    fun onBackButtonClick(): Observable<Unit>
    fun onPlugInButtonClick(): Observable<PromisedPaymentInputs>
    fun showSuccessDialog()
    fun showErrors(validateResult: ValidationResult)
    fun showLoader(isLoading: Boolean)
}
