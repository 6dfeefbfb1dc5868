/*
 * Builds a credit card payment request from the dialog's entered card data and the checkout token
 * held by the SDK. It then hands the request to the SDK along with the application context and the
 * dialog's payment launcher.
 */
package com.melvizo.mobilepayments.ui

import com.melvizo.mobilepayments.models.network.request.BrowserInfo
import com.melvizo.mobilepayments.models.network.request.CreditCard
import com.melvizo.mobilepayments.models.network.request.PaymentMethodType
import com.melvizo.mobilepayments.models.network.request.PaymentRequest
import com.melvizo.mobilepayments.models.network.request.Request
import com.melvizo.mobilepayments.sdk.PaymentSdk

internal suspend fun CardFormBottomDialog.payWithCard(
    sdk: PaymentSdk,
    browserInfo: BrowserInfo,
) {
    val paymentRequest = PaymentRequest(
        request = Request(
            checkoutToken = sdk.checkoutWithTokenData!!.checkout.token,
            paymentMethodType = PaymentMethodType.CREDIT_CARD,
            creditCard = CreditCard(
                number = cardData.cardNumber,
                verificationValue = cardData.cvcCode,
                holder = cardData.cardHolderName,
                expMonth = cardData.month,
                expYear = cardData.year,
                saveCard = sdk.isSaveCard
            ),
            browserInfo = browserInfo
        )
    )
    sdk.payWithCard(
        paymentRequest,
        requireActivity().applicationContext,
        paymentLauncher
    )
}
