/*
 * The contract the payment presenter drives: open URLs, switch between content, loading and error
 * states, and expose back and refresh clicks as streams.
 */
package ru.dortavo.screen.payment

import io.reactivex.Observable

import kotlin.Unit

import ru.dortavo.components.mosby3.mvp.MvpView

interface PaymentView : MvpView {

    fun openPaymentUrl(url: String)

    fun callSign()

    fun setViewsVisibility(visible: Boolean = false,
                           loading: Boolean = false,
                           error: Boolean = false)

    fun onBackClick(): Observable<Unit>

    fun onRefresh(): Observable<Unit>
}
