// Stand-in for the core of the card-payment SDK com.melvizo.mobilepayments, which no registry
// serves (only some of its ui and utils files are in src/main/java). The card as entered
// in the card form.
package com.melvizo.mobilepayments.models.network.request

class CreditCard(
    val number: String,
    val verificationValue: String,
    val holder: String,
    val expMonth: String,
    val expYear: String,
    val saveCard: Boolean
)
