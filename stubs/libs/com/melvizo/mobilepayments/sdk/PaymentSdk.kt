// Stand-in for the core of the card-payment SDK com.melvizo.mobilepayments, which no registry
// serves (only some of its ui and utils files are in src/main/java). Nothing is charged:
// every card payment ends unpaid, reported to the OnResultListeners with a message saying so.
package com.melvizo.mobilepayments.sdk

import android.content.Context
import android.content.Intent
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
     * Charges nothing: answers unpaid to the listeners, then to onFinished (the card form, which
     * closes).
     */
    fun payWithCard(
        paymentRequest: PaymentRequest,
        context: Context,
        onFinished: (MelviZoResponse) -> Unit
    ) {
        val response = MelviZoResponse(
            ResponseStatus.FAILED,
            "Card payments are not available in this build; the card was not charged"
        )
        notifyResult(response)
        onFinished(response)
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
