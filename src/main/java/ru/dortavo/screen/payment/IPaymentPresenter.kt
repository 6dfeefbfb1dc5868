/*
 * Presenter for the payment screen. It supplies both the HTTP client and the token request, and
 * the view enqueues the call itself.
 */
package ru.dortavo.screen.payment

import okhttp3.OkHttpClient
import okhttp3.Request
import ru.dortavo.components.mosby3.mvp.MvpPresenter
import ru.dortavo.utils.bepaidHandler.BepaidUser
import ru.dortavo.utils.bepaidHandler.CurAmount

interface IPaymentPresenter : MvpPresenter<PaymentView> {

    val okHttpClient: OkHttpClient

    fun getTokenRequest(
        user: BepaidUser,
        amount: CurAmount,
        description: String,
        paymentFor: String,
    ): Request

}
