/*
 * Defines what the auto-payment edit screen offers its presenter. Render methods draw the form,
 * cards, errors, loading states and results. Observable methods stream user input: card taps, card
 * refreshes, scheduler-type changes, date and time picks, delete confirmations and the submitted
 * form. Date and time streams pair a field id with the chosen value, and changeInputDate and
 * changeInputTime take the same pairs back to fill that field.
 */
package ru.dortavo.screen.autopayment.modify

import io.reactivex.Observable

import java.util.Date

import ru.dortavo.components.mosby3.mvp.MvpView
import ru.dortavo.screen.autopayment.main.model.AutoPaymentFormValidationSettings
import ru.dortavo.screen.autopayment.main.model.DataSavedCards
import ru.dortavo.screen.autopayment.main.model.EnumAutoPaymentType
import ru.dortavo.screen.autopayment.modify.domain.AutopaymentValidationResult
import ru.dortavo.screen.autopayment.modify.models.AutopaymentForm
import ru.dortavo.screen.autopayment.modify.models.SuccessResultTypes

interface IAutopaymentModifyView : MvpView {
    fun renderAutopaymentForm(
        editType: EnumAutoPaymentType,
        form: AutopaymentForm?,
        settings: AutoPaymentFormValidationSettings
    )

    fun initHelpersText(settings: AutoPaymentFormValidationSettings)
    fun initPhone(userPhone: String)

    /**
     * Both flags default to false, so a bare call shows neither loading nor error.
     */
    fun showViews(isLoading: Boolean = false, isError: Boolean = false)

    fun showSavedCards(showList: Boolean, cardsLoaded: List<DataSavedCards>)

    fun showPaymentSystems(cardsSystems: Array<String>)

    fun onCardClicked(): Observable<DataSavedCards>

    fun onRefreshCards(): Observable<Unit>

    fun onAllCardsClicked(): Observable<Unit>

    /**
     * Emits a position index, not a scheduler type code.
     */
    fun onSchedulerTypeChange(): Observable<Int>


    fun onDateChange(): Observable<Pair<Int, Date>>

    fun onTimeChange(): Observable<Pair<Int, String>>

    fun onBtnClick(): Observable<AutopaymentForm>

    fun back(): Observable<Unit>

    fun showDeleteDialog()

    fun onBtnDeleteClicks(): Observable<Unit>

    fun onConfirmDeletePaymentBtnClicks(): Observable<Unit>

    fun changeFormBySchedulerType(type: Int)

    fun changeInputTime(pair: Pair<Int, String>)

    fun openTimePicker(id: Int, time: String? = null)

    fun changeInputDate(pair: Pair<Int, Date>)

    /**
     * startDate is optional and defaults to null.
     */
    fun openCalendar(id: Int, startDate: Long? = null)

    fun setDeleteButtonLoading(loading: Boolean)

    fun setButtonLoading(loading: Boolean)

    /**
     * Receives the settings together with the result, so the error display has the current limits
     * at hand.
     */
    fun showErrors(result: AutopaymentValidationResult, settings: AutoPaymentFormValidationSettings)

    fun showSuccess(type: SuccessResultTypes)
}
