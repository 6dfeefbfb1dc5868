/*
 * Declares the contract the cards presenter depends on: the intent streams it subscribes to on
 * attach and the render calls for the list, screen state and add-card dialog.
 */
package ru.dortavo.screen.autopayment.cards

import io.reactivex.Observable
import ru.dortavo.components.mosby3.mvp.MvpView
import ru.dortavo.screen.autopayment.main.model.DataSavedCards

interface AutopaymentCardsView : MvpView {

    fun onRefreshListIntent(): Observable<Boolean>

    fun onBack(): Observable<Unit>

    fun onCardSelected(): Observable<DataSavedCards>

    fun onAddNewCardClick(): Observable<Unit>

    fun onAddCardDialogBtnClick(): Observable<Unit>

    /**
     * Any flag not passed defaults to false.
     */
    fun showViews(
            hasCards: Boolean = false,
            isError: Boolean = false,
            isEmpty: Boolean = false,
            isLoading: Boolean = false
    )

    fun showCards(cards: Array<DataSavedCards>)

    fun showAddCardDialog()
}
