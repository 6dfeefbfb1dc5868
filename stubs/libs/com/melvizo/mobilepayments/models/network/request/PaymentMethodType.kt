// Stand-in for the core of the card-payment SDK com.melvizo.mobilepayments, which no registry
// serves (only some of its ui and utils files are in src/main/java). How a payment is
// made.
package com.melvizo.mobilepayments.models.network.request

enum class PaymentMethodType {
    CREDIT_CARD
}
