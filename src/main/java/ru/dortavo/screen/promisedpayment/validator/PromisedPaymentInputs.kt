/*
 * Carries the raw sum text as typed, before any parsing or validation.
 */
package ru.dortavo.screen.promisedpayment.validator

class PromisedPaymentInputs(
    val sum: String
)
