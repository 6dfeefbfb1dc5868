// Stand-in for the core of the card-payment SDK com.melvizo.mobilepayments, which no registry
// serves (only some of its ui and utils files are in src/main/java). The checkout a card
// payment goes to.
package com.melvizo.mobilepayments.models.network.response

import com.melvizo.mobilepayments.models.network.CheckoutWithToken

class CheckoutWithTokenData(val checkout: CheckoutWithToken)
