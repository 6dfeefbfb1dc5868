/*
 * Starts the Google Pay flow with the order details from the SDK singleton. When no order details
 * are available, the flow is skipped and the progress indicator is hidden instead.
 */
package com.melvizo.mobilepayments.ui

import com.melvizo.mobilepayments.payment.googlepay.GooglePayHelper
import com.melvizo.mobilepayments.sdk.PaymentSdk

internal suspend fun CardFormBottomDialog.startGooglePayFlow() {
    val sdk = PaymentSdk.getInstance()
    val orderDetails = sdk.getOrderDetails()
    if(orderDetails != null) {
        // 21693 is the request code of the Google Pay result
        GooglePayHelper.startPaymentFlow(requireActivity(),
            21693,
            orderDetails)
    } else {
        onProgressDialogListener?.onHideProgress()
    }
}
