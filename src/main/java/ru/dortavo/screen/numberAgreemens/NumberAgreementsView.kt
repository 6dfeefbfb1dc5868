/*
 * View contract exposing a back-event stream and the confirm button's loading state.
 */
package ru.dortavo.screen.numberAgreemens

import io.reactivex.Observable

import ru.dortavo.components.mosby3.mvp.MvpView

interface NumberAgreementsView : MvpView {
    fun onBack(): Observable<Unit>
    fun setButtonLoading(isLoading: Boolean)
}
