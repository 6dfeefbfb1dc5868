// Stand-in for the core of the card-payment SDK com.melvizo.mobilepayments, which no registry
// serves (only some of its ui and utils files are in src/main/java). The outcome of a
// payment. MelviZoResponse() is the generic failure, whose message says nothing particular.
package com.melvizo.mobilepayments.models.network.response

class MelviZoResponse(
    val status: ResponseStatus = ResponseStatus.FAILED,
    val message: String? = "Payment failed"
)
