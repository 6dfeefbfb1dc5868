// Stand-in for the core of the card-payment SDK com.melvizo.mobilepayments, which no registry
// serves (only some of its ui and utils files are in src/main/java). How a payment ended;
// status is the word the provider uses for it.
package com.melvizo.mobilepayments.models.network.response

enum class ResponseStatus(val status: String) {
    SUCCESS("successful"),
    FAILED("failed"),
    CANCELED("canceled")
}
