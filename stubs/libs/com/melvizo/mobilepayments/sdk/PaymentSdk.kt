// Stand-in for the core of the card-payment SDK com.melvizo.mobilepayments, which no registry
// serves (only some of its ui and utils files are in src/main/java). A card payment goes to
// the checkout page of the payment gateway's stand-in, which answers unpaid; the outcome is
// reported to the OnResultListeners.
package com.melvizo.mobilepayments.sdk

import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import com.melvizo.mobilepayments.models.network.request.PaymentRequest
import com.melvizo.mobilepayments.models.network.response.CheckoutWithTokenData
import com.melvizo.mobilepayments.models.network.response.MelviZoResponse
import com.melvizo.mobilepayments.models.network.response.ResponseStatus
import com.melvizo.mobilepayments.ui.CardFormActivity

class PaymentSdk internal constructor(
    internal val isCardNumberFieldVisible: Boolean,
    internal val isCardCvcFieldVisible: Boolean,
    internal val isCardDateFieldVisible: Boolean,
    internal val isCardHolderFieldVisible: Boolean
) {
    private val listeners = mutableListOf<OnResultListener>()
    private var checkoutData: CheckoutWithTokenData? = null

    /** The card form offers no choice to save the card, so it never is. */
    val isSaveCard: Boolean = false

    val checkoutWithTokenData: CheckoutWithTokenData? get() = checkoutData

    fun setCheckoutWithTokenData(data: CheckoutWithTokenData) {
        checkoutData = data
    }

    fun addCallBackListener(listener: OnResultListener) {
        if (listener !in listeners) listeners += listener
    }

    fun removeResultListener(listener: OnResultListener) {
        listeners -= listener
    }

    /** The checkout being paid, or null before one is set. */
    fun getOrderDetails(): CheckoutWithTokenData? = checkoutData

    /**
     * Pays the checkout with the card on the checkout page the token endpoint gave (its
     * redirectUrl, the payment gateway's stand-in on this machine), off the main thread; the
     * page's return link tells the status. Answers the listeners, then onFinished (the card form,
     * which closes), on the main thread.
     */
    fun payWithCard(
        paymentRequest: PaymentRequest,
        context: Context,
        onFinished: (MelviZoResponse) -> Unit
    ) {
        val card = paymentRequest.request.creditCard
        val url = checkoutData?.checkout?.redirectUrl.orEmpty()
        Thread {
            val status = try {
                val form = listOf(
                    "number" to card.number, "expiry" to card.expMonth + card.expYear,
                    "cvc" to card.verificationValue, "holder" to card.holder
                ).joinToString("&") { (k, v) -> k + "=" + URLEncoder.encode(v, "UTF-8") }
                val connection = URL(url).openConnection() as HttpURLConnection
                connection.instanceFollowRedirects = false
                connection.requestMethod = "POST"
                connection.doOutput = true
                connection.outputStream.use { it.write(form.toByteArray()) }
                connection.responseCode
                connection.getHeaderField("Location").orEmpty().substringAfterLast('/')
            } catch (e: Exception) {
                ""
            }
            val response = when (status) {
                "success" -> MelviZoResponse(ResponseStatus.SUCCESS, "Payment successful")
                "decline" -> MelviZoResponse(ResponseStatus.FAILED, "The card was declined; nothing was charged")
                else -> MelviZoResponse()
            }
            Handler(Looper.getMainLooper()).post {
                notifyResult(response)
                onFinished(response)
            }
        }.start()
    }

    internal fun notifyResult(response: MelviZoResponse) {
        listeners.toList().forEach { it.onPaymentFinished(response, null) }
    }

    companion object {
        internal var current: PaymentSdk? = null

        /** The PaymentSdk built last; throws IllegalStateException before any is built. */
        fun getInstance(): PaymentSdk =
            current ?: throw IllegalStateException("PaymentSdkBuilder.build() was not called")

        /** Opens the card form for the checkout of getInstance(). */
        fun getCardFormIntent(context: Context): Intent = Intent(context, CardFormActivity::class.java)
    }
}
