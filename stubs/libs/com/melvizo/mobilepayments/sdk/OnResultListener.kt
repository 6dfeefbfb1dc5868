// Stand-in for the core of the card-payment SDK com.melvizo.mobilepayments, which no registry
// serves (only some of its ui and utils files are in src/main/java). Told how a payment
// ended (extra may carry more detail, or null).
package com.melvizo.mobilepayments.sdk

import com.melvizo.mobilepayments.models.network.response.MelviZoResponse

interface OnResultListener {
    fun onPaymentFinished(melviZoResponse: MelviZoResponse, extra: String?)
    fun onTokenReady(token: String)
}
