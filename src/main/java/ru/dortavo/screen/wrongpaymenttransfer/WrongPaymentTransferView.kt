/*
 * Declares the MVP view contract for the wrong-payment-transfer screen. Command methods let the
 * presenter push the title, amount bounds, section visibility, date text, field errors and
 * completion notices into the view. The Observable methods expose user actions (back, refresh,
 * submit, link, date pick and date change) as streams the presenter subscribes to.
 */
package ru.dortavo.screen.wrongpaymenttransfer

import io.reactivex.Observable
import java.util.Date
import ru.dortavo.components.mosby3.mvp.MvpView
import ru.dortavo.screen.wrongpaymenttransfer.data.CompleteNotification
import ru.dortavo.screen.wrongpaymenttransfer.data.InputFieldsData
import ru.dortavo.screen.wrongpaymenttransfer.data.ValidationResult

interface WrongPaymentTransferView : MvpView {
    fun updateScreenState(title: String, subtitle: String, minAmount: Float, maxAmount: Float)
    /**
     * All three flags default to false, so a caller names only the section to show and every
     * unnamed section is hidden.
     */
    fun setViewsVisibility(showProgress: Boolean = false, showContent: Boolean = false, showError: Boolean = false)
    fun setNewDate(date: String)
    fun openCalendar(initialDate: Long?)
    fun openWebLink(link: String)
    fun setErrorFields(result: ValidationResult, minAmount : Float, maxAmount: Float)
    fun setButtonLoading(isLoading : Boolean)
    fun notifyRequestComplete(notification: CompleteNotification)

    fun onBackClick(): Observable<Unit>
    fun onRefreshClick(): Observable<Unit>
    /**
     * Submit emits the typed fields as one InputFieldsData, which holds no date; the picked date
     * arrives separately through onDateChanged.
     */
    fun onButtonClick(): Observable<InputFieldsData>
    fun onLinkButtonClicked() : Observable<Unit>
    fun onDateClick(): Observable<Unit>
    fun onDateChanged() : Observable<Date>
}
