// Stand-in for the core of the card-payment SDK com.melvizo.mobilepayments, which no registry
// serves (only some of its ui and utils files are in src/main/java). What the card form
// hands to PaymentSdk.payWithCard.
package com.melvizo.mobilepayments.models.network.request

class PaymentRequest(val request: Request)
