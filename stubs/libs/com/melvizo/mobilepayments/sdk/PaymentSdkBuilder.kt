// Stand-in for the core of the card-payment SDK com.melvizo.mobilepayments, which no registry
// serves (only some of its ui and utils files are in src/main/java). Settings of a
// PaymentSdk: the public key and endpoint are kept but never used (the stand-in pays on the
// checkout's own page); the visibility flags show or hide the card form's fields.
package com.melvizo.mobilepayments.sdk

class PaymentSdkBuilder {
    private var publicKey: String = ""
    private var endpoint: String = ""
    private var cardNumberVisible = true
    private var cardCvcVisible = true
    private var cardDateVisible = true
    private var cardHolderVisible = true

    fun setPublicKey(publicKey: String) = apply { this.publicKey = publicKey }

    fun setEndpoint(endpoint: String) = apply { this.endpoint = endpoint }

    fun setCardNumberFieldVisibility(visible: Boolean) = apply { cardNumberVisible = visible }

    fun setCardCVCFieldVisibility(visible: Boolean) = apply { cardCvcVisible = visible }

    fun setCardDateFieldVisibility(visible: Boolean) = apply { cardDateVisible = visible }

    fun setCardHolderFieldVisibility(visible: Boolean) = apply { cardHolderVisible = visible }

    /** The new PaymentSdk also becomes PaymentSdk.getInstance(). */
    fun build(): PaymentSdk = PaymentSdk(
        cardNumberVisible,
        cardCvcVisible,
        cardDateVisible,
        cardHolderVisible
    ).also { PaymentSdk.current = it }
}
