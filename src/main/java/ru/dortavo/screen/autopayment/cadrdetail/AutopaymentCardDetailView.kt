/*
 * Defines the contract the card detail presenter drives: the presenter subscribes to the
 * Observable user events (save emits the entered title) and calls back the show and loading
 * methods. showViews defaults both flags to false, so callers pass only the section to show.
 */
package ru.dortavo.screen.autopayment.cadrdetail

import io.reactivex.Observable
import ru.dortavo.components.mosby3.mvp.MvpView
import ru.dortavo.screen.autopayment.main.model.DataSavedCards

interface AutopaymentCardDetailView : MvpView {
    fun showCard(card: DataSavedCards)
    fun onBack(): Observable<Unit>
    fun onDeleteButtonClick(): Observable<Unit>
    fun onDeleteAccept(): Observable<Unit>
    fun onSaveButtonClick(): Observable<String>
    fun showDeleteDialog()
    fun showOperationResult(result: EnumOperationsResult)
    fun showViews(showContent: Boolean = false, showPlaceholder: Boolean = false)
    fun setButtonSaveLoading(isLoading: Boolean)
    fun setButtonDeleteLoading(isLoading: Boolean)
}
