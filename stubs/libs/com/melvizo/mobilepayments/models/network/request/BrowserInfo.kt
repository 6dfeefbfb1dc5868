// Stand-in for the core of the card-payment SDK com.melvizo.mobilepayments, which no registry
// serves (only some of its ui and utils files are in src/main/java). What the payer's
// device tells the provider for 3-D Secure checks: screen and window size in pixels, colour
// depth in bits, language, user agent and the time zone (offset in minutes).
package com.melvizo.mobilepayments.models.network.request

class BrowserInfo(
    val acceptHeader: String,
    val screenWidth: Int,
    val screenHeight: Int,
    val colorDepth: Int,
    val windowWidth: Int,
    val windowHeight: Int,
    val language: String,
    val javaEnabled: Boolean,
    val userAgent: String,
    val timeZoneOffset: Int,
    val timeZone: String
)
