// Stand-in for the core of the card-payment SDK com.melvizo.mobilepayments, which no registry
// serves (only some of its ui and utils files are in src/main/java). A payment of one
// checkout by one method.
package com.melvizo.mobilepayments.models.network.request

class Request(
    val checkoutToken: String,
    val paymentMethodType: PaymentMethodType,
    val creditCard: CreditCard,
    val browserInfo: BrowserInfo
)
