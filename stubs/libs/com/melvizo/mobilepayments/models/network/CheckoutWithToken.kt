// Stand-in for the core of the card-payment SDK com.melvizo.mobilepayments, which no registry
// serves (only some of its ui and utils files are in src/main/java). A checkout opened on
// the payment provider: its token and where the provider sends the payer afterwards.
package com.melvizo.mobilepayments.models.network

class CheckoutWithToken(
    val token: String,
    val redirectUrl: String
)
