/*
 * Display side of the auto-payment details screen: it renders one of three states and hands the
 * presenter back, edit and refresh events as streams.
 */
package ru.dortavo.screen.autopayment.details

import io.reactivex.Observable
import ru.dortavo.components.mosby3.mvp.MvpView
import ru.dortavo.screen.autopayment.details.model.AutoPaymentDetails

/**
 * Вью просмотра данных об автоплатежах
 *
 */
interface AutoPaymentDetailsView : MvpView {

    /**
     * Every flag defaults to false, so a caller names only the state to show.
     */
    fun showViews(
        loading: Boolean = false,
        content: Boolean = false,
        error: Boolean = false
    )

    fun updateScreenData(details: AutoPaymentDetails)
    fun refresh(): Observable<Unit>
    fun onClickEdit(): Observable<Unit>
    fun onBack(): Observable<Unit>
}
