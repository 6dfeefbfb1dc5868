/*
 * Drives the payment screen. On attach it shows a loading state, calls callSign once and again on
 * each refresh, and sends back clicks to the router. As the WebView listener it passes visibility
 * changes and payment URLs to the attached view, reports events, and leaves the screen through
 * showMainScreen. getTokenRequest builds the POST request for a payment token from the user, the
 * amount and the payment label.
 */
package ru.dortavo.screen.payment

import com.google.gson.Gson

import io.reactivex.rxkotlin.plusAssign

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

import ru.dortavo.components.presenter.BasePresenter
import ru.dortavo.components.screen.routing.MTSRouter
import ru.dortavo.components.utils.metrica.CompositeReporter
import ru.dortavo.components.utils.metrica.Event
import ru.dortavo.mymts.IAuthUserStateUseCase
import ru.dortavo.utils.bepaidHandler.BepaidRequest
import ru.dortavo.utils.bepaidHandler.BepaidUser
import ru.dortavo.utils.bepaidHandler.CurAmount
import ru.dortavo.utils.bepaidHandler.payTokenUrl

class PaymentPresenter(
        private val router: MTSRouter,
        override val okHttpClient: OkHttpClient,
        private val reporter: CompositeReporter,
        private val authUserStateUseCase: IAuthUserStateUseCase
) : BasePresenter<PaymentView>(), IPaymentPresenter, IWebViewPaymentListener {

    override fun attachView(view: PaymentView) {
        super.attachView(view)

        authUserStateUseCase.checkUserHaveAccessToData()

        // Shows only the loading state, because the other flags default to false in PaymentView.
        view.setViewsVisibility(loading = true)
        // startWith(Unit) runs callSign once on attach and then on every refresh emission, and the
        // subscription is kept in viewDisposables.
        viewDisposables += subscribeView(view.onRefresh().startWith(Unit)) { callSign() }
        viewDisposables += view.onBackClick().subscribe { router.exit() }
    }

    override fun showMainScreen() {
        router.exit()
        router.exit()
    }

    override fun openPaymentUrl(url: String) {
        ifViewAttached { view -> view.openPaymentUrl(url) }
    }

    override fun sendReport(customEvent: Event.CustomEvent, mapOf: Map<String, Array<Int>>) {
        reporter.reportEvent(customEvent)
    }

    override fun getTokenRequest(bepaidUser: BepaidUser,
                                 curAmount: CurAmount,
                                 paymentFor: String,
                                 isSaveCardAvailable: String
    ): Request
    {
        val mediaType = "application/json; charset=utf-8".toMediaTypeOrNull()

        // The order id is the current local time as a 14-digit stamp from year down to second,
        // formatted with the default locale.
        val orderId = SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault())
                .format(Date())

        val description = "Оплата: $paymentFor"

        val request = BepaidRequest(
                orderId, bepaidUser, description, curAmount
        )

        // Gson serializes the BepaidRequest to JSON, and the result is wrapped as a UTF-8 JSON
        // request body.
        val body = Gson().toJson(request).toRequestBody(mediaType)

        return Request.Builder()
                .url(payTokenUrl())
                .post(body)
                .addHeader("Authorization", "<AUTHORIZATION_TOKEN>")
                .build()
    }

    override fun setViewsVisibility(visible: Boolean, loading: Boolean, error: Boolean) {
        ifViewAttached { it.setViewsVisibility(visible, loading, error) }
    }

    companion object
}
