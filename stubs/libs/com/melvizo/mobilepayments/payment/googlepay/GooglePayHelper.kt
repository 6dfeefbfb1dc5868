// Stand-in for the core of the card-payment SDK com.melvizo.mobilepayments, which no registry
// serves (only some of its ui and utils files are in src/main/java). Google Pay is not
// there, so a Google Pay payment ends unpaid at once, reported to the SDK's listeners.
package com.melvizo.mobilepayments.payment.googlepay

import android.app.Activity
import com.melvizo.mobilepayments.models.network.response.CheckoutWithTokenData
import com.melvizo.mobilepayments.models.network.response.MelviZoResponse
import com.melvizo.mobilepayments.models.network.response.ResponseStatus
import com.melvizo.mobilepayments.sdk.PaymentSdk

object GooglePayHelper {

    fun startPaymentFlow(activity: Activity, requestCode: Int, order: CheckoutWithTokenData) {
        PaymentSdk.getInstance().notifyResult(
            MelviZoResponse(ResponseStatus.FAILED, "Google Pay is not available; nothing was charged")
        )
    }
}
