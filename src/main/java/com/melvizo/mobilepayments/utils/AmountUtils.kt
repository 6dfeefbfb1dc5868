/*
 * Converts an amount in hundredths into a decimal string scaled to the currency's fraction digits.
 */
package com.melvizo.mobilepayments.utils

import java.math.BigDecimal
import java.math.RoundingMode
import java.util.Currency

fun getFormattedAmount(amountCents: Long, currency: Currency): String {
    // Example: 12345 gives 123.45 with two digits, and rounds half-even to 123 with zero.
    return BigDecimal(amountCents).divide(BigDecimal(100)).setScale(
            currency.defaultFractionDigits,
            RoundingMode.HALF_EVEN)
            .toString()
}
